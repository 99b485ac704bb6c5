/*
 * Serializable Lombok data holder for a paged list of doctors: an envelope with status fields
 * wraps a ResultBean holding paging counters and DoctorBean entries. Lombok generates accessors,
 * equals and hashCode that ignore superclass state, and no-arg and all-args constructors.
 */
package com.uh.jiankangtaiyuan.bean.diseasearea;

import java.io.Serializable;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;

/**
 * 专家列表
 */

@Data
@NoArgsConstructor
@AllArgsConstructor
@EqualsAndHashCode(callSuper = false)
public class ZoneExpertsListBean implements Serializable{

  /**
   * Stays null after the no-arg constructor until it is set.
   */
  private ResultBean result;
  private int err_code;
  private String code;
  private String msg;

  @Data
  @NoArgsConstructor
  @AllArgsConstructor
  @EqualsAndHashCode(callSuper = false)
  public static class ResultBean implements Serializable{

    private int currentPageNo;
    private int pageSize;
    private int totalPageCount;
    /**
     * Holds the entries for one page; it is null unless assigned.
     */
    private List<DoctorBean> result;

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    @EqualsAndHashCode(callSuper = false)
    public static class DoctorBean implements Serializable{

      private String deptname;
      private int deptuid;
      private String docdis;
      private int doctorcount;
      private String doctorname;
      private String doctorrank;
      private String hospitalname;
      private int hospitaluid;
      private String id;
      private int ordercount;
      private String pictureurl;
    }
  }
}
