/*
 * Wraps a single int test id, stored once by the constructor.
 */
package com.gardera.android.app.tys.models;

public class TestId {


    int studenttestId1;

    public TestId(int studenttestId1){

        this.studenttestId1 = studenttestId1;
    }
}
