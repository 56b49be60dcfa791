/*
 * Turns a longitude/latitude pair into a readable address string by calling a reverse-geocoding
 * web service over a blocking URLConnection. Each lookup method builds the query URL, reads the
 * whole reply into one string, then pulls address parts out of the JSON. getAdressDetail uses
 * Baidu, while getAdressGDDetail and getAdressGDSearch use the same AMap query and differ only in
 * the parts they join and the value they return on failure. The methods share no state and can run
 * in any order. They block while waiting, so they must not run on a UI thread.
 */
package com.garderio.zzx.sudache.utils;

import com.alibaba.fastjson.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.UUID;

import self.androidbase.json.FastJsonUtil;

/**
 * 获取乡镇
 */

public class town {

    /**
     * Runs getAdressGDDetail once on a fixed coordinate and prints its result.
     */
    public static void main(String[] args) {
        String info = getAdressGDDetail( 118.726425, 31.092391);
        System.out.println(info);
    }

    /**
     *  获取乡镇
     */
    public static String getAdressDetail(double lng, double lat) {
        String s = "";
        BufferedReader in = null;

        String url = "http://api.map.baidu.com/reverse_geocoding/v3/";
        // Baidu takes latitude first in location, so for lng 118.7, lat 31.0 the query is
        // location=31.0,118.7; the AMap methods below use the reverse order.
        String params = "ak=YOUR_BAIDU_AK&output=json&coordtype=gcj02ll&extensions_town=true&location=" + lat + "," + lng;

        try {
            URL realUrl = new URL(url + "?" + params);

            URLConnection connection = realUrl.openConnection();

            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            // 建立实际的连接
            connection.connect();

            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

            String line;
            String result = "";
            // readLine drops line breaks, so the reply is joined into one line; JSON parsing
            // doesn't need them.
            while ((line = in.readLine()) != null) {
                result += line;
            }

            if (!"".equals(result)) {

                JSONObject json = JSONObject.parseObject(result);
                // Sets s before town_code is read. If a later step throws, the catch still lets
                // the method return this town name rather than "".
                s = JSONObject.parseObject(JSONObject.parseObject(json.getString("result")).getString("addressComponent")).getString("town").toString() ;
                String code = JSONObject.parseObject(JSONObject.parseObject(json.getString("result")).getString("addressComponent")).getString("town_code").toString() ;

                String adress = JSONObject.parseObject(json.getString("result")).getString("formatted_address");
                adress +=s;
                System.out.println(adress + "_" + code);


                // Result looks like formatted address, then town, then "_" and the town code, e.g.
                // "...Street" + "X" + "_" + "123".
                return adress + "_" + code;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        // Reached on an empty reply or after an exception: "" if nothing was parsed, otherwise the
        // town name set above.
        return s;
    }


    /**
     * 获取高德地址
     */
    public static String getAdressGDDetail(double lng, double lat) {
        BufferedReader in = null;

        // The lng,lat coordinates and the remaining options are appended directly after this
        // string, forming one URL.
        String url = "http://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY&location=";
        String params = lng + "," + lat + "&poitype=&radius=1000&extensions=all&batch=false&roadlevel=0";

        try {
            URL realUrl = new URL(url + params);

            URLConnection connection = realUrl.openConnection();

            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            // 建立实际的连接
            connection.connect();
            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            String line;
            String result = "";
            while ((line = in.readLine()) != null) {
                result += line;
            }

            if (!"".equals(result)) {
                try{
                    // Any exception while parsing or joining fields, e.g. a bean that doesn't
                    // match AddressModel, falls through to a second try with AddressModel1.
                    AddressModel info = FastJsonUtil.getObject(result,AddressModel.class);
                    String str= info.getRegeocode().getAddressComponent().getProvince()
                            +info.getRegeocode().getAddressComponent().getCity()
                            +info.getRegeocode().getAddressComponent().getDistrict()
                            +info.getRegeocode().getAddressComponent().getTownship();
                    // Returns province, city, district and township joined with no separator, then
                    // "_" and the town code.
                    return str + "_" + info.getRegeocode().getAddressComponent().getTowncode();
                }catch (Exception ls2){
                    try{
                        AddressModel1 info = FastJsonUtil.getObject(result,AddressModel1.class);
                        String str= info.getRegeocode().getAddressComponent().getProvince()
                                +info.getRegeocode().getAddressComponent().getCity()
                                +info.getRegeocode().getAddressComponent().getDistrict()
                                +info.getRegeocode().getAddressComponent().getTownship();
                        // Unlike the first branch, drops the last two characters of the joined
                        // text before adding "_" and the town code. If the text is shorter than
                        // two characters, substring throws and the method returns null.
                        return str.substring(0,str.length()-2) + "_" + info.getRegeocode().getAddressComponent().getTowncode() ;
                    }catch (Exception le){
                        return null;
                    }

                }

            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // null signals an empty reply or a network failure, where getAdressDetail would return a
        // string instead.
        return null;
    }


    /**
     * 获取高德地址
     */
    public static String getAdressGDSearch(double lng, double lat) {
        BufferedReader in = null;

        String url = "http://restapi.amap.com/v3/geocode/regeo?key=YOUR_AMAP_KEY&location=";
        String params = lng + "," + lat + "&poitype=&radius=1000&extensions=all&batch=false&roadlevel=0";

        try {
            URL realUrl = new URL(url + params);

            URLConnection connection = realUrl.openConnection();

            connection.setRequestProperty("accept", "*/*");
            connection.setRequestProperty("connection", "Keep-Alive");
            connection.setRequestProperty("user-agent", "Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");

            // 建立实际的连接
            connection.connect();

            in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));

            String line;
            String result = "";
            while ((line = in.readLine()) != null) {
                result += line;
            }

            // Same query as getAdressGDDetail, but it joins only district and township, with no
            // town code and no second parsing model.
            if (!"".equals(result)) {
                AddressModel info = FastJsonUtil.getObject(result,AddressModel.class);
                String str=info.getRegeocode().getAddressComponent().getDistrict()
                        +info.getRegeocode().getAddressComponent().getTownship();
                return str    ;
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Returns "" rather than null on failure, so callers can concatenate the result without a
        // null check.
        return "";
    }


    /**
     * Returns a random (version 4) UUID in its standard 36-character hyphenated form; it has
     * nothing to do with the lookups above.
     */
    public static String newGUID() {
        return UUID.randomUUID().toString();
    }
}
