/*
 * Names the account grade endpoint and describes its reply.
 */
package com.dravator.map.user.api;

import androidx.annotation.NonNull;

import com.dravator.map.user.bean.GradeBean;
import com.hjq.http.config.IRequestApi;

import java.util.List;

public class GradeApi implements IRequestApi {
    @Override
    @NonNull
    public String getApi() {
        return "/v3/account/grade/";
    }

    /**
     * Reply shape: the list of grades plus the user's current growth value as an integer.
     */
    public class Response {
        private List<GradeBean> grade;
        private int growthValue;

        public List<GradeBean> getGrade() {
            return grade;
        }

        public int getGrowthValue() {
            return growthValue;
        }
    }
}
