/*
 * Same nesting as AddressModel, regeocode then addressComponent, but township and towncode are
 * lists of strings. This shape fits responses where those keys hold arrays, such as the empty
 * array the class comment names. Province, city and district stay plain strings.
 */
package com.garderio.zzx.sudache.utils;

import java.util.List;

/**
 * 高德逆地理编码结果，乡镇为空数组 [] 时使用
 */
public class AddressModel1 {
    /**
     * Null when the response has no regeocode object.
     */
    private Regeocode regeocode;

    public Regeocode getRegeocode() {
        return regeocode;
    }

    public void setRegeocode(Regeocode regeocode) {
        this.regeocode = regeocode;
    }

    public static class Regeocode {
        private AddressComponent addressComponent;

        public AddressComponent getAddressComponent() {
            return addressComponent;
        }

        public void setAddressComponent(AddressComponent addressComponent) {
            this.addressComponent = addressComponent;
        }
    }

    public static class AddressComponent {
        private String province;
        private String city;
        private String district;
        /**
         * Holds the array form of township; an empty array has no element 0 to read.
         */
        private List<String> township;
        /**
         * Same array form as township.
         */
        private List<String> towncode;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public List<String> getTownship() {
            return township;
        }

        public void setTownship(List<String> township) {
            this.township = township;
        }

        public List<String> getTowncode() {
            return towncode;
        }

        public void setTowncode(List<String> towncode) {
            this.towncode = towncode;
        }
    }
}
