/*
 * Shows one tile per question number, labelled "Q" plus the number counted from one, and colours
 * each tile by two per-position flags. A tile turns orange after changeColor, green after
 * attemptedChangeColor, and stays grey otherwise. swapData appends a number and redraws the whole
 * list, while each colour call redraws one position. The flags are keyed by adapter position, not
 * by the stored number.
 */
package com.gardera.android.app.tys.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardera.android.app.tys.R;

import java.util.ArrayList;
import java.util.List;

public class RecyclerQuestionNumberAdapter extends RecyclerView.Adapter<RecyclerQuestionNumberAdapter.ViewHolder> {

    private static final String TAG = "RecyclerQuestionNumberA";
    private Context mContext;
    /**
     * Holds the positions marked orange, and no method here removes a mark. A later
     * attemptedChangeColor still shows green, because onBindViewHolder checks the green flag
     * second.
     */
    private SparseBooleanArray isColorChange = new SparseBooleanArray();

    private List<Integer> mList = new ArrayList<>();
    /**
     * Holds the positions marked green, and changeColor deletes a position's entry from it.
     */
    private SparseBooleanArray isColorChangeForAttempt = new SparseBooleanArray();


    public RecyclerQuestionNumberAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_question_number, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Log.i(TAG, "onBindViewHolder: " + mList.get(position));
        // Stored numbers are zero-based: a stored 0 shows as "Q1" and a stored 4 as "Q5".
        holder.mTextViewNumber.setText("Q" + (mList.get(position) + 1));
        // The colour flags are kept per position, so only the marked question is coloured. The
        // item's own colours are restored first, so a recycled holder keeps no other colour.
        holder.mTextViewNumber.setTextColor(holder.mTextColors);
        holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_grey_400));
        if (isColorChange.get(position)) {
            holder.mTextViewNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary_light));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_deep_orange_accent_200));
        }

        // This check runs after the orange one, so a position that has both flags shows green.
        if (isColorChangeForAttempt.get(position)) {
            holder.mTextViewNumber.setTextColor(ContextCompat.getColor(mContext, R.color.text_primary_light));
            holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.material_green_accent_700));
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Appends one number at the end and keeps earlier entries; notifyDataSetChanged then rebinds
     * every visible tile.
     */
    public void swapData(int data) {
        mList.add(data);
        notifyDataSetChanged();
    }

    /**
     * The position's flag must be set before notifying, because the bind that notifyItemChanged
     * triggers reads it.
     */
    public void changeColor(int position) {
        this.isColorChange.put(position, true);
        // The later mark wins: a skip after an answer shows orange, not the answer's green.
        this.isColorChangeForAttempt.delete(position);
        notifyItemChanged(position);
    }

    /**
     * Leaves the orange flag in place, but the bind order still makes green win.
     */
    public void attemptedChangeColor(int position) {
        this.isColorChangeForAttempt.put(position, true);
        notifyItemChanged(position);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_view_number)
        TextView mTextViewNumber;
        /**
         * Captures the text colours from the inflated layout before any bind changes them, so
         * onBindViewHolder can restore them on a recycled holder.
         */
        final ColorStateList mTextColors;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mTextColors = mTextViewNumber.getTextColors();
        }
    }
}
