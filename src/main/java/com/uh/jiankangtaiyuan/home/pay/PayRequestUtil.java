/*
 * Builds the JSON request bodies for the payment calls as strings. Each method fills a fresh
 * org.json JSONObject with its arguments under fixed keys and returns toString(). If building
 * fails, the exception is printed and an empty string is returned instead. A null String argument
 * leaves its key out, because JSONObject.put removes a mapping when given null.
 */
package com.uh.jiankangtaiyuan.home.pay;

import org.json.JSONObject;

public class PayRequestUtil
{
    /**
     * 订单支付请求参数json串
     */
    public static String getOrderPayInfo(String orderNo,int ptype,String orderUno,String thirdpaycode,String clientip,String userId)
    {
        // clienttype is always "2", whatever the arguments. The int ptype goes in as a JSON number
        // and the rest as strings.
        String result = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderno", orderNo);
            jsonObject.put("ptype", ptype);
            jsonObject.put("orderuno", orderUno);
            jsonObject.put("thirdpaycode", thirdpaycode);
            jsonObject.put("clientip", clientip);
            jsonObject.put("userid", userId);
            jsonObject.put("clienttype", "2");
            result = jsonObject.toString();

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return result;
    }




    public static String getOrderDetails(String orderNo, String userId)
    {
        String result = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderno", orderNo);
            jsonObject.put("userid", userId);
            result = jsonObject.toString();

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 扫码内容请求参数json串
     * @param scantext 条码数据
     * @param userid 用户id
     */
    public static String sendScanText(String scantext,String userid){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("scantext", scantext);
            jsonObject.put("userid", userid);
            // Returns straight from the try; the empty string is reached only when building
            // throws.
            return  jsonObject.toString();
        }catch (Exception e){e.printStackTrace();}return  "";
    }

    /**
     * 订单退款请求参数json串
     * @param orderno 订单编号
     * @param stype 退款类型
     */
    public static String refund(String orderno,int stype)
    {
        // The orderno argument is sent under the key "orderuno", and stype as a number. The
        // activity's refund call passes 1.
        String result = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderuno", orderno);
            jsonObject.put("stype", stype);
            result = jsonObject.toString();

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 检索用户订单列表
     */
    public static String getPayOrderList(String orderstate,String userId, int pagesize, int pageno)
    {
        // The paging keys pageSize and currentPageNo use camelCase, unlike the lowercase keys
        // elsewhere. Both numbers are sent as given without checks, so 0 or negative values go
        // through unchanged.
        String result = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderstate", orderstate);
            jsonObject.put("userid", userId);
            jsonObject.put("pageSize", pagesize);
            jsonObject.put("currentPageNo",pageno);
            result = jsonObject.toString();

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return result;
    }


    /**
     * 获取用户充值信息
     */
    public static String getPayOrderByOrderNo(int flag,String orderNo, String userId)
    {
        String result = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            // flag is sent only when it is 1 or 2. For example, flag 0 with order A gives
            // {"orderno":"A","userid":...} with no flag key.
            if(flag==1||flag==2) {
                jsonObject.put("flag", flag);
            }
            jsonObject.put("orderno", orderNo);
            jsonObject.put("userid", userId);
            result = jsonObject.toString();

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据支付单号查询支付状态
     */
    public static String getPayStateByOrderNo(String orderNo)
    {
        String result = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderuno", orderNo);
            result = jsonObject.toString();

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取状态码对照表
     */
    public static String getOrderState()
    {
        // Always yields "{}", since no keys are put.
        String result = "";
        try
        {
            JSONObject jsonObject = new JSONObject();
            result = jsonObject.toString();

        }
        catch (Exception e)
        {

            e.printStackTrace();
        }
        return result;
    }
}
