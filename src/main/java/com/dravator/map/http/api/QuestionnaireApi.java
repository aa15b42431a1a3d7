/*
 * Names the questionnaire endpoint on the app's server; the request sends no fields.
 */
package com.dravator.map.http.api;

import androidx.annotation.NonNull;

import com.hjq.http.config.IRequestApi;

/**  问卷调查接口  */
public class QuestionnaireApi implements IRequestApi {

    @NonNull
    @Override
    public String getApi() {
        return "/v3/system/questionnaire/";
    }

}
