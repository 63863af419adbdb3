// Stand-in for the storefront SDK's pay address: a wallet address split into mailing-address fields.
package com.shopify.buy3.pay;

import com.google.android.gms.identity.intents.model.UserAddress;

public final class PayAddress {

    private final UserAddress a;
    private final String firstName;
    private final String lastName;

    private PayAddress(UserAddress a, String firstName, String lastName) {
        this.a = a;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    /** "First Middle Last" gives first name "First" and last name "Middle Last"; one word has no last name. */
    public static PayAddress fromUserAddress(UserAddress address) {
        String name = address.getName() == null ? "" : address.getName().trim();
        int space = name.indexOf(' ');
        return space < 0
                ? new PayAddress(address, name, "")
                : new PayAddress(address, name.substring(0, space), name.substring(space + 1).trim());
    }

    public String getAddress1() { return a.getAddress1(); }
    public String getAddress2() { return a.getAddress2(); }
    public String getCity() { return a.getLocality(); }
    public String getCountry() { return a.getCountryCode(); }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getPhone() { return a.getPhoneNumber(); }
    public String getProvince() { return a.getAdministrativeArea(); }
    public String getZip() { return a.getPostalCode(); }
}
