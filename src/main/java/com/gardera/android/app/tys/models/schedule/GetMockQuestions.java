/*
 * Models the mock-test question response and carries it between Android components as a Parcelable
 * tree. Gson fills the outer wrapper from the key GetCategoryMockDataResult, whose result object
 * holds test metadata and a list of AnswerQuestions, each with its own list of AvailableMcqanswer
 * options. Each level writes its fields to a Parcel in a fixed order, and its protected Parcel
 * constructor reads them back in that same order through the level's CREATOR. Nested lists are
 * passed to the child's CREATOR, so parceling the wrapper parcels the whole tree.
 */
package com.gardera.android.app.tys.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetMockQuestions implements Parcelable
{

    /**
     * The only child of this response; null if the key is missing, and in that case it is parceled
     * as null too.
     */
    @Expose
    @SerializedName("GetCategoryMockDataResult")
    private GetCategoryMockDataResult getCategoryMockDataResult;

    /**
     * Counterpart of writeToParcel: reads the nested result with its class loader so the Parcel
     * can find GetCategoryMockDataResult's CREATOR.
     */
    protected GetMockQuestions(Parcel in) {
        getCategoryMockDataResult = in.readParcelable(GetCategoryMockDataResult.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the runtime class name before the contents, which lets
        // readParcelable in the constructor rebuild the right type.
        dest.writeParcelable(getCategoryMockDataResult, flags);
    }

    @Override
    public int describeContents() {
        // None of the parceled fields hold file descriptors, so no content flags are reported.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate typed arrays; the
     * Parcelable contract requires a public static final field named CREATOR.
     */
    public static final Creator<GetMockQuestions> CREATOR = new Creator<GetMockQuestions>() {
        @Override
        public GetMockQuestions createFromParcel(Parcel in) {
            return new GetMockQuestions(in);
        }

        @Override
        public GetMockQuestions[] newArray(int size) {
            return new GetMockQuestions[size];
        }
    };

    @Override
    public String toString() {
        return "GetMockQuestions{" +
                "getCategoryMockDataResult=" + getCategoryMockDataResult +
                '}';
    }

    public GetCategoryMockDataResult getGetCategoryMockDataResult() {
        return getCategoryMockDataResult;
    }

    /**
     * Result body: the question list plus the category id, student-test id, duration, message and
     * status flag.
     */
    public static class GetCategoryMockDataResult implements Parcelable {
        /**
         * Null when the key is absent; writeTypedList then marks it as a null list, and
         * createTypedArrayList reads it back as null.
         */
        @Expose
        @SerializedName("ansque")
        private List<AnswerQuestions> ansque = null;
        @Expose
        @SerializedName("category_id")
        private int categoryId;
        @Expose
        @SerializedName("duration")
        private int duration;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("status")
        private boolean status;
        @Expose
        @SerializedName("studenttest_id")
        private int studenttestId;

        /**
         * The read order must match writeToParcel exactly, because a Parcel has no keys; swapping
         * two int reads, for example categoryId and duration, would silently exchange their
         * values.
         */
        protected GetCategoryMockDataResult(Parcel in) {
            ansque = in.createTypedArrayList(AnswerQuestions.CREATOR);
            categoryId = in.readInt();
            duration = in.readInt();
            message = in.readString();
            // The boolean arrives as the byte written in writeToParcel, 1 for true and 0 for
            // false, and any nonzero byte reads as true.
            status = in.readByte() != 0;
            studenttestId = in.readInt();
        }

        /**
         * readParcelable looks this up by reflection in the outer wrappers, so renaming or
         * removing it breaks reading both GetMockQuestions and GetLiveQuestions.
         */
        public static final Creator<GetCategoryMockDataResult> CREATOR = new Creator<GetCategoryMockDataResult>() {
            @Override
            public GetCategoryMockDataResult createFromParcel(Parcel in) {
                return new GetCategoryMockDataResult(in);
            }

            @Override
            public GetCategoryMockDataResult[] newArray(int size) {
                return new GetCategoryMockDataResult[size];
            }
        };

        @Override
        public String toString() {
            return "GetCategoryMockDataResult{" +
                    "ansque=" + ansque +
                    ", categoryId=" + categoryId +
                    ", duration=" + duration +
                    ", message='" + message + '\'' +
                    ", status=" + status +
                    ", studenttestId=" + studenttestId +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes the element count, then each element through its own
            // writeToParcel without a class name, which is why the constructor must supply
            // AnswerQuestions.CREATOR.
            dest.writeTypedList(ansque);
            dest.writeInt(categoryId);
            dest.writeInt(duration);
            dest.writeString(message);
            // Encodes the flag as one byte, so true becomes 1; the constructor decodes it with !=
            // 0.
            dest.writeByte((byte) (status ? 1 : 0));
            dest.writeInt(studenttestId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public List<AnswerQuestions> getAnsque() {
            return ansque;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public int getDuration() {
            return duration;
        }

        public String getMessage() {
            return message;
        }

        public boolean isStatus() {
            return status;
        }

        public int getStudenttestId() {
            return studenttestId;
        }

        /**
         * One question with its answer text, optional image reference and the multiple-choice
         * options offered; mcq_count is read as a separate field, independent of the option list's
         * length.
         */
        public static class AnswerQuestions implements Parcelable
        {
            @Expose
            @SerializedName("answer")
            private String answer;
            @Expose
            @SerializedName("available_mcqanswer")
            private List<AvailableMcqanswer> availableMcqanswer = null;
            @Expose
            @SerializedName("imageurl")
            private String imageurl;
            /**
             * Gson matches this field by the serialized name is_image, so the Java field name has
             * no effect on the JSON mapping.
             */
            @Expose
            @SerializedName("is_image")
            private boolean isImage;
            @Expose
            @SerializedName("mcq_count")
            private int mcqCount;
            @Expose
            @SerializedName("question")
            private String question;
            @Expose
            @SerializedName("question_id")
            private int questionId;
            @Expose
            @SerializedName("refno")
            private String refno;

            /**
             * Reads in the same order writeToParcel writes: string, typed option list, string,
             * byte flag, int, string, int, string. Any change to one side needs the same change to
             * the other.
             */
            protected AnswerQuestions(Parcel in) {
                answer = in.readString();
                // Rebuilds the options through AvailableMcqanswer.CREATOR, because writeTypedList
                // stores no class names.
                availableMcqanswer = in.createTypedArrayList(AvailableMcqanswer.CREATOR);
                imageurl = in.readString();
                isImage = in.readByte() != 0;
                mcqCount = in.readInt();
                question = in.readString();
                questionId = in.readInt();
                refno = in.readString();
            }

            /**
             * The parent result passes this to createTypedArrayList, so each element of the
             * question list is built by this Creator.
             */
            public static final Creator<AnswerQuestions> CREATOR = new Creator<AnswerQuestions>() {
                @Override
                public AnswerQuestions createFromParcel(Parcel in) {
                    return new AnswerQuestions(in);
                }

                @Override
                public AnswerQuestions[] newArray(int size) {
                    return new AnswerQuestions[size];
                }
            };

            @Override
            public String toString() {
                return "AnswerQuestions{" +
                        "answer='" + answer + '\'' +
                        ", availableMcqanswer=" + availableMcqanswer +
                        ", imageurl='" + imageurl + '\'' +
                        ", isImage=" + isImage +
                        ", mcqCount=" + mcqCount +
                        ", question='" + question + '\'' +
                        ", questionId=" + questionId +
                        ", refno='" + refno + '\'' +
                        '}';
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(answer);
                // Written as a typed list to mirror createTypedArrayList in the constructor; a
                // null list is written as a null marker.
                dest.writeTypedList(availableMcqanswer);
                dest.writeString(imageurl);
                dest.writeByte((byte) (isImage ? 1 : 0));
                dest.writeInt(mcqCount);
                dest.writeString(question);
                dest.writeInt(questionId);
                dest.writeString(refno);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public String getAnswer() {
                return answer;
            }

            public List<AvailableMcqanswer> getAvailableMcqanswer() {
                return availableMcqanswer;
            }

            public String getImageurl() {
                return imageurl;
            }

            public boolean isImage() {
                return isImage;
            }

            public int getMcqCount() {
                return mcqCount;
            }

            public String getQuestion() {
                return question;
            }

            public int getQuestionId() {
                return questionId;
            }

            public String getRefno() {
                return refno;
            }

            /**
             * One selectable option: answer text or image, its id, a correctness flag, an image
             * flag and the testquestionmock_id it carries.
             */
            public static class AvailableMcqanswer implements Parcelable
            {
                @Expose
                @SerializedName("answer")
                private String answer;
                @Expose
                @SerializedName("id")
                private int id;
                @Expose
                @SerializedName("image")
                private String image;
                @Expose
                @SerializedName("is_correct")
                private boolean isCorrect;
                @Expose
                @SerializedName("is_image")
                private boolean isImage;
                @Expose
                @SerializedName("testquestionmock_id")
                private int testquestionmockId;

                /**
                 * The two booleans are read back to back as bytes, isCorrect first and then
                 * isImage, matching the write order; swapping them would assign each value to the
                 * wrong flag.
                 */
                protected AvailableMcqanswer(Parcel in) {
                    answer = in.readString();
                    id = in.readInt();
                    image = in.readString();
                    isCorrect = in.readByte() != 0;
                    isImage = in.readByte() != 0;
                    testquestionmockId = in.readInt();
                }

                /**
                 * AnswerQuestions passes this to createTypedArrayList to rebuild its option list.
                 */
                public static final Creator<AvailableMcqanswer> CREATOR = new Creator<AvailableMcqanswer>() {
                    @Override
                    public AvailableMcqanswer createFromParcel(Parcel in) {
                        return new AvailableMcqanswer(in);
                    }

                    @Override
                    public AvailableMcqanswer[] newArray(int size) {
                        return new AvailableMcqanswer[size];
                    }
                };

                @Override
                public String toString() {
                    return "AvailableMcqanswer{" +
                            "answer='" + answer + '\'' +
                            ", id=" + id +
                            ", image='" + image + '\'' +
                            ", isCorrect=" + isCorrect +
                            ", isImage=" + isImage +
                            ", testquestionmockId=" + testquestionmockId +
                            '}';
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(answer);
                    dest.writeInt(id);
                    dest.writeString(image);
                    // Each flag takes one byte, so isCorrect=true and isImage=false writes 1 and
                    // then 0.
                    dest.writeByte((byte) (isCorrect ? 1 : 0));
                    dest.writeByte((byte) (isImage ? 1 : 0));
                    dest.writeInt(testquestionmockId);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public String getAnswer() {
                    return answer;
                }

                public int getId() {
                    return id;
                }

                public String getImage() {
                    return image;
                }

                public boolean isCorrect() {
                    return isCorrect;
                }

                public boolean isImage() {
                    return isImage;
                }

                public int getTestquestionmockId() {
                    return testquestionmockId;
                }
            }
        }
    }
}
