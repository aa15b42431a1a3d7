/*
 * Serializable holder for one grade level. It has a name, the growth value needed to reach it, a
 * remark, a status flag and a list of gifts, each held as an inner Gift object.
 */
package com.dravator.map.user.bean;

import java.io.Serializable;
import java.util.List;

public class GradeBean implements Serializable {
    private long id;
    /**
     * 等级名称
     */
    private String name;
    /**
     * 所需成长值
     */
    private int gradeRange;
    /**
     * 备注
     */
    private String remark;
    /**
     * 状态
     */
    private boolean status;
    /**
     * 权益
     */
    private List<Gift> gifts;

    public List<Gift> getGifts() {
        return gifts;
    }

    public int getGradeRange() {
        return gradeRange;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRemark() {
        return remark;
    }

    public boolean isStatus() {
        return status;
    }

    /**
     * Gift is a non-static inner class, so each instance belongs to an enclosing GradeBean; only
     * id, name and remark have getters, and the other fields have none.
     */
    public class Gift implements Serializable {
        private long id;
        private String giftName;
        private String remark;
        private long space;
        private boolean normalUserOnly;
        private String createTime;
        private String updateTime;

        public long getId() {
            return id;
        }

        public String getGiftName() {
            return giftName;
        }

        public String getRemark() {
            return remark;
        }

    }

}
