package com.belrero.trifohome.bean;

import java.util.List;

/**
 * The customer service list (customerservice.json, read with Gson): one entry per country with
 * its support email and phone numbers (several numbers separated by "/").
 */
public class CustomerService {

    private List<ServicesBean> services;

    public List<ServicesBean> getServices() {
        return services;
    }

    public void setServices(List<ServicesBean> services) {
        this.services = services;
    }

    public static class ServicesBean {
        private String country;
        private String email;
        private String phone;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
