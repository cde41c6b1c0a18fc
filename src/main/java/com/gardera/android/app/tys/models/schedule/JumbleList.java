/*
 * Deserializes the jumble-type list response. An outer object under JumbleTypesResult holds a
 * status flag, a message and a list of JumbleType entries, each an id and a type name. The classes
 * expose only getters, so data flows one way, from Gson to callers.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JumbleList
{
    @Expose
    @SerializedName("JumbleTypesResult")
    private JumbleTypesResult jumbleTypesResult;

    public JumbleTypesResult getJumbleTypesResult() {
        return jumbleTypesResult;
    }

    @Override
    public String toString() {
        return "JumbleList{" +
                "jumbleTypesResult=" + jumbleTypesResult +
                '}';
    }

    /**
     * Declared as a non-static inner class, so an instance created with new needs an enclosing
     * JumbleList; the same holds for JumbleType inside it.
     */
    public class JumbleTypesResult {

        /**
         * Left null when the key is missing, so callers should check before iterating.
         */
        @Expose
        @SerializedName("jumbleType")
        private List<JumbleType> jumbleType = null;
        @Expose
        @SerializedName("message")
        private String message;
        @Expose
        @SerializedName("status")
        private boolean status;


        public List<JumbleType> getJumbleType() {
            return jumbleType;
        }

        public String getMessage() {
            return message;
        }

        public boolean isStatus() {
            return status;
        }


        @Override
        public String toString() {
            return "JumbleTypesResult{" +
                    "jumbleType=" + jumbleType +
                    ", message='" + message + '\'' +
                    ", status=" + status +
                    '}';
        }



        public class JumbleType {

            /**
             * The id arrives as a JSON string here, unlike the int ids in the question models.
             */
            @Expose
            @SerializedName("id")
            private String id;
            @Expose
            @SerializedName("type_name")
            private String typeName;

            public String getId() {
                return id;
            }

            public String getTypeName() {
                return typeName;
            }


            @Override
            public String toString() {
                return "JumbleType{" +
                        "id='" + id + '\'' +
                        ", typeName='" + typeName + '\'' +
                        '}';
            }
        }

    }

}
