/*
 * Body carrying either id or class_id, depending on the constructor.
 */
package com.gardera.android.app.tys.models.send;

public class MockQuestionBody {
String id,class_id;

    public MockQuestionBody(String id) {
        this.id = id;
    }

    /**
     * classMock only picks this overload.
     */
    public MockQuestionBody(boolean classMock, String class_id) {
        this.class_id = class_id;
    }
}
