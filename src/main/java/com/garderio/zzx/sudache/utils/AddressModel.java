/*
 * Data holder whose nesting mirrors a reverse-geocoding response: regeocode, then addressComponent
 * with province, city, district, township and towncode. Every field is a String, so this shape
 * fits only responses where township and towncode are plain values. AddressModel1 has the
 * list-typed shape.
 */
package com.garderio.zzx.sudache.utils;

/**
 * 高德逆地理编码结果 regeocode.addressComponent
 */
public class AddressModel {
    /**
     * Null when the response carried no regeocode object, so each level needs a null check.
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

    /**
     * Holds only the five administrative fields listed; other keys in the response have no field
     * here.
     */
    public static class AddressComponent {
        private String province;
        private String city;
        private String district;
        private String township;
        private String towncode;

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

        public String getTownship() {
            return township;
        }

        public void setTownship(String township) {
            this.township = township;
        }

        public String getTowncode() {
            return towncode;
        }

        public void setTowncode(String towncode) {
            this.towncode = towncode;
        }
    }
}
