/*
 * Serializable rule with condition, operator, value, action and otherwise strings, exposed through
 * plain accessors. Equality and hashing use condition alone, so rules that share a condition count
 * as the same rule in sets and maps.
 */
package com.alvelin.library_yform.entity;

import java.io.Serializable;
import java.util.Objects;

public class RuleEntity implements Serializable {

    private String action;
    private String condition;
    private String operator;
    private String otherwise;
    private String value;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RuleEntity that = (RuleEntity) o;
        return Objects.equals(condition, that.condition);
    }

    public String getAction() {
        return action;
    }

    public String getCondition() {
        return condition;
    }

    public String getOperator() {
        return operator;
    }

    public String getOtherwise() {
        return otherwise;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int hashCode() {
        return Objects.hash(condition);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setOtherwise(String otherwise) {
        this.otherwise = otherwise;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "RuleEntity{" +
                "condition='" + condition + '\'' +
                ", operator='" + operator + '\'' +
                ", value='" + value + '\'' +
                ", action='" + action + '\'' +
                ", otherwise='" + otherwise + '\'' +
                '}';
    }

}
