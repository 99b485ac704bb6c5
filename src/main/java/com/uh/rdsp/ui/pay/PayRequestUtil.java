/*
 * Builds the JSON request bodies that the pay screens send, each returned as a string. Every
 * method fills an org.json JSONObject under fixed key names and returns its text. If building
 * throws, the stack trace is printed and the empty string is returned, so callers always get a
 * non-null string. In org.json a null value removes its key, so null arguments leave that field
 * out.
 */
package com.uh.rdsp.ui.pay;

import org.json.JSONObject;

public class PayRequestUtil {

    /**
     * 获取支付信息
     * @param orderno
     * @param ptype
     * @return
     */
    public static String getOrderPayInfo(String orderno, int ptype, String ordetuno, String thirdPayCode, String clientIp, String userId, String resultUrl) {
        // The ordetuno argument is written under "orderuno", clienttype is always the text "2",
        // and ptype is stored as a number.
        String json = "";
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("orderno", orderno);
            jobj.put("ptype", ptype);
            jobj.put("orderuno", ordetuno);
            jobj.put("thirdpaycode", thirdPayCode);
            jobj.put("clientip", clientIp);
            jobj.put("userid", userId);
            jobj.put("clienttype", "2");
            jobj.put("result_url", resultUrl);
            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    public static String getOrderDetails(String orderno,String userid) {
        String json = "";
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("orderno", orderno);
            jobj.put("userid",userid);
            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * PayCheckDetailActivity calls this with type 1 when cancelling an order; oid goes under
     * "orderuno" and type under "stype".
     */
    public static String refund(String oid,int type) {
        String json = "";
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("orderuno", oid);

            jobj.put("stype",type);

            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * 扫码发送给业务平台请求
     * @param scantext
     * @param userid
     * @return
     */
    public static String sendScanText(String scantext,String userid) {
        // PayCheckDetailActivity sends its scanned "result" extra through here together with the
        // current user id.
        String json = "";
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("scantext", scantext);
            jobj.put("userid",userid);
            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 获取订单列表
     * @param orderstate
     * @param userid
     * @param pageSize
     * @param currentPageNo
     * @return
     */
    public static String getPayOrderList(String orderstate,String userid,int pageSize,int currentPageNo) {
        // pageSize and currentPageNo are stored as numbers, and orderstate as text.
        String json = "";
        try {
            JSONObject jobj = new JSONObject();
            jobj.put("orderstate", orderstate);
            jobj.put("userid", userid);
            jobj.put("pageSize", pageSize);
            jobj.put("currentPageNo", currentPageNo);
            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 通过订单号或流水号获取订单详情
     * @param flag 仅为 1 或 2 时写入请求
     * @param orderno
     * @param userId
     * @return
     */
    public static String getPayOrderByOrderNo(int flag,String orderno,String userId) {
        String json = "";
        try {
            JSONObject jobj = new JSONObject();
            // For example, flag 0 gives a body with only orderno and userid.
            if(flag==1||flag==2)
                jobj.put("flag", flag);
            jobj.put("orderno", orderno);
            jobj.put("userid", userId);
            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * 通过订单号查询订单状态
     * @param orderno
     * @return
     */
    public static String getPayStateByOrderNo(String orderno) {
        String json = "";
        try {
            JSONObject jobj = new JSONObject();
            // The parameter named orderno is written under the key "orderuno".
            jobj.put("orderuno", orderno);
            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * Takes no input and always returns the text of an empty object, "{}".
     */
    public static String getOrderState() {
        String json = "";
        try {
            JSONObject jobj = new JSONObject();

            json = jobj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


}
