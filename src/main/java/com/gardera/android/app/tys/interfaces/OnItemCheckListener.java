/*
 * Callback pair reporting when a SubjectListModel item is checked or unchecked.
 */
package com.gardera.android.app.tys.interfaces;

import com.gardera.android.app.tys.models.SubjectListModel;

public interface OnItemCheckListener {
  void onItemCheck(SubjectListModel item);
  void onItemUncheck(SubjectListModel item);
}
