/*
 * Nested holder for one family member's username, exposed through a getter only, with no Lombok
 * and no setter declared.
 */
package com.uh.jiankangtaiyuan.bean.homebean.familydoctorbean;

/**
 * 家庭成员列表的应答：result.result 为成员条目
 */
public class PatientFamilyMemberBean {

    public static class ResultEntity {

        public static class ResultEntityBean {
            private String username;

            public String getUsername() {
                return username;
            }
        }
    }
}
