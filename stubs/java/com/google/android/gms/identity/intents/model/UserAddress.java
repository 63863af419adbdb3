// Stand-in for the wallet's buyer address; built by test code and carried in an Intent.
package com.google.android.gms.identity.intents.model;

import java.io.Serializable;

/**
 * This class is Serializable here, so it travels in an Intent as a Serializable extra; the Play
 * services class is Parcelable.
 */
public final class UserAddress implements Serializable {

    private final String name;
    private final String address1;
    private final String address2;
    private final String locality;
    private final String administrativeArea;
    private final String postalCode;
    private final String countryCode;
    private final String phoneNumber;

    public UserAddress(String name, String address1, String address2, String locality,
                       String administrativeArea, String postalCode, String countryCode, String phoneNumber) {
        this.name = name;
        this.address1 = address1;
        this.address2 = address2;
        this.locality = locality;
        this.administrativeArea = administrativeArea;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    public String getName() { return name; }
    public String getAddress1() { return address1; }
    public String getAddress2() { return address2; }
    public String getLocality() { return locality; }
    public String getAdministrativeArea() { return administrativeArea; }
    public String getPostalCode() { return postalCode; }
    public String getCountryCode() { return countryCode; }
    public String getPhoneNumber() { return phoneNumber; }
}
