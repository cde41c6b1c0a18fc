/*
 * Maps a response whose AvailableYearsResult key wraps a list of years, a message and a status
 * flag; each year entry pairs an id with a year value, both kept as Strings. Callers read
 * getAvailableYearsResult, then getYear, then each entry's getters.
 */
package com.gardera.android.app.tys.models.schedule;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class YearsList {
    @SerializedName("AvailableYearsResult")
    @Expose
    private AvailableYearsResult availableYearsResult;

    @Override
    public String toString() {
        return "YearsList{" +
                "availableYearsResult=" + availableYearsResult +
                '}';
    }

    public AvailableYearsResult getAvailableYearsResult() {
        return availableYearsResult;
    }

    public class AvailableYearsResult {

        /**
         * The JSON key is capitalised Year, unlike the lower-case year key inside each entry; the
         * list is null when the key is absent.
         */
        @SerializedName("Year")
        @Expose
        private List<Year> year = null;
        @SerializedName("message")
        @Expose
        private String message;
        @SerializedName("status")
        @Expose
        private boolean status;

        @Override
        public String toString() {
            return "AvailableYearsResult{" +
                    "year=" + year +
                    ", message='" + message + '\'' +
                    ", status=" + status +
                    '}';
        }

        public List<Year> getYear() {
            return year;
        }

        public String getMessage() {
            return message;
        }

        public boolean isStatus() {
            return status;
        }


        /**
         * Non-static inner class two levels deep, so creating one with new requires an enclosing
         * AvailableYearsResult instance.
         */
        public class Year {

            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("year")
            @Expose
            private String year;

            @Override
            public String toString() {
                return "Year{" +
                        "id='" + id + '\'' +
                        ", year='" + year + '\'' +
                        '}';
            }

            public String getId() {
                return id;
            }

            public String getYear() {
                return year;
            }
        }
    }
}
