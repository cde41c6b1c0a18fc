/*
 * Request payload for one answered question: read and submit times, user, duration, test and
 * question ids, maximum marks, chosen answer id and category, all ints set once in the
 * constructor. There are no getters, so only same-package code or reflection reads the fields.
 */
package com.gardera.android.app.tys.models.schedule;

public class SendQuestionData
{
    int quesread_time;
    int ansread_time;
    int ans_submittime;
    int user_id;
    int duration;
    int testquestionid;
    int studenttestid;
    int qmaxmarks;
    int mcq_answerid;
    int category_id;

    public SendQuestionData(int quesread_time, int ansread_time, int ans_submittime, int user_id, int duration,
                            int testquestionid, int studenttestid,
                            int qmaxmarks, int mcq_answerid, int category_id) {
        this.quesread_time = quesread_time;
        this.ansread_time = ansread_time;
        this.ans_submittime = ans_submittime;
        this.user_id = user_id;
        this.duration = duration;
        this.testquestionid = testquestionid;
        this.studenttestid = studenttestid;
        this.qmaxmarks = qmaxmarks;
        this.mcq_answerid = mcq_answerid;
        this.category_id = category_id;
    }
}
