/*
 * Stores the user's delivery addresses as rows of the ActiveAndroid table UserAddress, with each
 * row tied to its owner through the UserId column. A row is built either empty, which is how the
 * ORM loads it, or from the profile answer's values through the long constructor. It is written
 * with Model.save and read back per user by getUserAdressById. Coordinates and colours stay text,
 * so callers parse them where they need numbers.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

/** A delivery address of the user. Coordinates are kept as text. */
@Table(name = "UserAddress")
public class UserAddress extends Model {
    /**
     * getUserAdressById filters on this column. addressId, below, is a separate value from the Id
     * column that Model assigns on save.
     */
    @Column(name = "UserId")
    private int userId;
    @Column(name = "AddressId")
    private int addressId;
    @Column(name = "FirstName")
    private String firstName;
    @Column(name = "LastName")
    private String lastName;
    @Column(name = "FullName")
    private String fullName;
    @Column(name = "Email")
    private String email;
    @Column(name = "Phone1")
    private String phone1;
    @Column(name = "Phone2")
    private String phone2;
    /**
     * Kept as text, so a caller must parse the coordinates before any arithmetic.
     * Double.parseDouble throws on a null or malformed value.
     */
    @Column(name = "LocationLat")
    private String locationLat;
    @Column(name = "LocationLng")
    private String locationLng;
    @Column(name = "AddressTitle")
    private String addressTitle;
    @Column(name = "IsDefault")
    private boolean isDefault;
    @Column(name = "Organization")
    private String organization;
    @Column(name = "Address1")
    private String address1;
    @Column(name = "Address2")
    private String address2;
    /**
     * Filled from the long constructor's last three arguments. A row built with the no-argument
     * constructor has null texts and a count of 0.
     */
    @Column(name = "ServingRestaurantText")
    private String servingRestaurantText;
    @Column(name = "ServingRestaurantTextColor")
    private String servingRestaurantTextColor;
    @Column(name = "ServingRestaurantCount")
    private int servingRestaurantCount;

    /**
     * ActiveAndroid instantiates the class through this constructor when it loads rows. Every
     * field starts at its Java default (0, false or null) until the columns are copied in.
     */
    public UserAddress() {
        super();
    }

    /** An address of the profile answer; id is the address id. */
    public UserAddress(int id, int userId, String firstName, String lastName, String fullName, String email, String organization,
                       String address1, String address2, String phone1, String phone2, String locationLat, String locationLng,
                       String addressTitle, boolean isDefault, String servingRestaurantText, String servingRestaurantTextColor,
                       int servingRestaurantCount) {
        // The parameter order differs from the field order: organization comes before address1 and
        // the phones come after address2. Swapping two String arguments still compiles, so callers
        // must follow the parameter list exactly.
        super();
        // The id argument goes into addressId. The Model's own Id is separate, and it is the
        // column that orderBy("Id") in getUserAdressById sorts on.
        this.addressId = id;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.fullName = fullName;
        this.email = email;
        this.organization = organization;
        this.address1 = address1;
        this.address2 = address2;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.locationLat = locationLat;
        this.locationLng = locationLng;
        this.addressTitle = addressTitle;
        this.isDefault = isDefault;
        this.servingRestaurantText = servingRestaurantText;
        this.servingRestaurantTextColor = servingRestaurantTextColor;
        this.servingRestaurantCount = servingRestaurantCount;
    }

    /** The addresses of one user, in the order they were saved. */
    public static List<UserAddress> getUserAdressById(int userId) {
        // Binds userId as a query parameter, sorts by Model's Id and copies the result into a new
        // ArrayList, so the caller gets its own list. A userId with no rows yields an empty list.
        return new ArrayList<>(new Select().from(UserAddress.class).where("UserId = ?", userId).orderBy("Id").<UserAddress>execute());
    }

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
    public String getLocationLat() { return locationLat; }
    public void setLocationLat(String locationLat) { this.locationLat = locationLat; }
    public String getLocationLng() { return locationLng; }
    public void setLocationLng(String locationLng) { this.locationLng = locationLng; }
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

    /** Row kind in the location picker: 1 the current location, 2 the MORE row, else a saved address. */
    private Integer addressType;

    /**
     * addressType has no Column annotation, so it is never written to the table. It is null on
     * every address loaded from the table until it is set again.
     */
    public Integer getAddressType() { return addressType; }
    public void setAddressType(Integer addressType) { this.addressType = addressType; }
    public String getServingRestaurantText() { return servingRestaurantText; }
    public void setServingRestaurantText(String servingRestaurantText) { this.servingRestaurantText = servingRestaurantText; }
    public String getServingRestaurantTextColor() { return servingRestaurantTextColor; }
    public void setServingRestaurantTextColor(String servingRestaurantTextColor) { this.servingRestaurantTextColor = servingRestaurantTextColor; }
    /**
     * This is an int column, so an address whose count was never supplied reports 0, not null.
     */
    public int getServingRestaurantCount() { return servingRestaurantCount; }
    public void setServingRestaurantCount(int servingRestaurantCount) { this.servingRestaurantCount = servingRestaurantCount; }
}
