/*
 * Two enums turn form vocabulary into integers. FormType names are matched, ignoring case, against
 * each entity's type string. FormEditInputType values are handed straight to an EditText as its
 * input type.
 */
package com.alvelin.library_yform;

import android.text.InputType;

public class FormConstacts {
    /**
     * 表单的类型
     */
    public enum FormType {
        input(1),   //文本视图
        dropdown(2),    //选择视图
        checkbox(3),    //多选视图
        image(4),   //照片视图
        date(5),    //日期选择视图
        datetime(6),//日期时间选择
        autoIncrement(7);//自动编号视图

        private int value  ;
        FormType(int value) {
            this.value=value;
        }

        public int getValue() {
            return value;
        }

    }

    /**
     * 编辑框的输入类型
     */
    public enum FormEditInputType {
        text(1),    //文本输入
        /**
         * Combines the number class with the decimal flag, so the keyboard accepts fractional
         * numbers such as 3.75.
         */
        number(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);//双精度小数输入

        private int value ;
        FormEditInputType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }


}
