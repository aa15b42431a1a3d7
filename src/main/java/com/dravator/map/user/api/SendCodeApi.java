/*
 * Request that asks the SMS endpoint to send a code to a telephone number using the given
 * template.
 */
package com.dravator.map.user.api;

import com.hjq.http.config.IRequestApi;

public class SendCodeApi implements IRequestApi {
    @Override
    public String getApi() {
        return "/v3/system/sendsms/";
    }

    private String telephone;

    private String template;



    /**
     * Both setters return this, so the number and the template can be set in one chain.
     */
    public SendCodeApi setTelephone(String telephone) {
        this.telephone = telephone;
        return this;
    }



    public SendCodeApi setTemplate(String template) {
        this.template = template;
        return this;
    }
}
