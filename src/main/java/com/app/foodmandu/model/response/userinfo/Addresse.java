/*
 * A plain holder for one saved address, with a getter and setter for each field and no
 * serialization annotations. A reflective mapper such as Gson would therefore match JSON keys to
 * these field names exactly as written.
 */
package com.app.foodmandu.model.response.userinfo;

/** One address of the profile answer. */
public class Addresse {
    /**
     * The ids are primitive ints, so an address that is built or parsed without them reads as 0
     * rather than null.
     */
    private int userId;
    private int addressId;
    private String firstName;
    private String lastName;
    private String fullName;
    private String email;
    private String phone1;
    private String phone2;
    /**
     * Primitive doubles default to 0.0, so an unset location cannot be told apart from the real
     * point at latitude 0, longitude 0.
     */
    private double locationLat;
    private double locationLng;
    private String addressTitle;
    /**
     * Defaults to false. Its accessors are named isDefault and setDefault, following the bean
     * pattern for a boolean, so bean-style tools see a property called "default".
     */
    private boolean isDefault;
    private String organization;
    private String address1;
    private String address2;

    /**
     * Each accessor only reads or writes its field; none of them validates or normalises a value.
     */
    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public int getAddressId() { return addressId; }
    public void setAddressId(int addressId) { this.addressId = addressId; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhone1() { return phone1; }
    public void setPhone1(String phone1) { this.phone1 = phone1; }
    public String getPhone2() { return phone2; }
    public void setPhone2(String phone2) { this.phone2 = phone2; }
    public double getLocationLat() { return locationLat; }
    public void setLocationLat(double locationLat) { this.locationLat = locationLat; }
    public double getLocationLng() { return locationLng; }
    public void setLocationLng(double locationLng) { this.locationLng = locationLng; }
    public String getAddressTitle() { return addressTitle; }
    public void setAddressTitle(String addressTitle) { this.addressTitle = addressTitle; }
    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean isDefault) { this.isDefault = isDefault; }
    public String getOrganization() { return organization; }
    public void setOrganization(String organization) { this.organization = organization; }
    public String getAddress1() { return address1; }
    public void setAddress1(String address1) { this.address1 = address1; }
    public String getAddress2() { return address2; }
    public void setAddress2(String address2) { this.address2 = address2; }
}
