/*
 * Models a response wrapper of code, msg and a result list of time-slot records, as in the sample
 * above the fields. Lombok generates accessors, equals, hashCode, toString and constructors for
 * both the wrapper and its nested record class.
 */
package com.uh.rdsp.bean.bookingbean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

@Data
@NoArgsConstructor
@AllArgsConstructor
@ToString
public class TimeResult implements Serializable {
    /**
     * code : 1
     * msg : success
     * result : [{"id":1,"starttime":"课程表迭代开发","workid":"课程表迭代开发","workuid":3,"state":3,"isenable":1,"resourceid":"课程表迭代开发","orderparam":"课程表迭代开发","workdate":"课程表迭代开发","worktime":"课程表迭代开发"}]
     */

    private int code;
    private String msg;
    /**
     * Initialized empty, so a no-arg instance returns a list rather than null.
     */
    private List<TimeResultBean> result = new ArrayList<>();



    /**
     * Non-static inner class: each instance is bound to an enclosing TimeResult, so outside code
     * needs one to create it, as in outer.new TimeResultBean(). Serializing it also writes that
     * enclosing instance.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @ToString
    public class TimeResultBean implements Serializable{
        /**
         * id : 1
         * starttime : 课程表迭代开发
         * workid : 课程表迭代开发
         * workuid : 3
         * state : 3
         * isenable : 1
         * resourceid : 课程表迭代开发
         * orderparam : 课程表迭代开发
         * workdate : 课程表迭代开发
         * worktime : 课程表迭代开发
         */

        private int id;
        private String starttime;
        private String workid;
        private int workuid;
        private int state;
        private int isenable;
        private String resourceid;
        private String orderparam;
        private String workdate;
        private String worktime;



    }
}
