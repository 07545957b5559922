/*
 * Persists the signed-in user's profile in the ActiveAndroid table UserInfo and ties it to that
 * user's addresses. saveAll writes the profile row and then each entry of userAddresses, and
 * deleteAll removes the rows of both tables. The address list is not a column, so a profile loaded
 * through getAll starts with an empty list, and its addresses come from
 * UserAddress.getUserAdressById.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's profile; its addresses are rows of UserAddress. */
@Table(name = "UserInfo")
public class UserInfo extends Model {
    @Column(name = "UserId")
    private int userId;
    @Column(name = "UserName")
    private String userName;
    @Column(name = "FirstName")
    private String firstName;
    @Column(name = "LastName")
    private String lastName;
    @Column(name = "FullName")
    private String fullName;
    @Column(name = "Email")
    private String email;
    @Column(name = "PhoneNumber")
    private String phoneNumber;
    @Column(name = "OrderHistoryCount")
    private int orderHistoryCount;
    @Column(name = "TotalLoyaltyPoints")
    private int totalLoyaltyPoints;
    @Column(name = "RedeemableLoyaltyPoints")
    private int redeemableLoyaltyPoints;

    /**
     * Has no Column annotation, so the list is never stored in this table. It holds entries only
     * after setUserAddresses is called or items are added to the list returned by
     * getUserAddresses.
     */
    private ArrayList<UserAddress> userAddresses = new ArrayList<>();

    public static List<UserInfo> getAll() {
        // Returns every stored profile, and an empty table yields an empty list. Calling deleteAll
        // before each saveAll keeps this to one row.
        return new Select().from(UserInfo.class).execute();
    }

    /** Deletes the stored profile with its addresses, as saveAll saves them together. */
    public static void deleteAll() {
        // Neither Delete has a where clause, so these calls remove every row of both tables, not
        // just one user's rows.
        new Delete().from(UserInfo.class).execute();
        new Delete().from(UserAddress.class).execute();
    }

    /** Saves the profile and each of its addresses. */
    public void saveAll() {
        // The profile row is saved first, then each address. Nothing groups these writes, so if a
        // later save fails, the rows saved before it stay stored.
        save();
        // Each address keeps whatever userId it was built with, because this loop does not copy
        // the profile's userId into it. getUserAdressById finds an address only if its userId was
        // set beforehand.
        for (UserAddress address : userAddresses) {
            address.save();
        }
    }

    public int getUserId() { return userId; }
    public void setUserId(int userId) { this.userId = userId; }
    public String getUserName() { return userName; }
    public void setUserName(String userName) { this.userName = userName; }
    public String getFirstName() { return firstName; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public String getLastName() { return lastName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public String getFullName() { return fullName; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public String getEmail() { return email; }
    public void setEmail(String email) { this.email = email; }
    public String getPhoneNumber() { return phoneNumber; }
    public void setPhoneNumber(String phoneNumber) { this.phoneNumber = phoneNumber; }
    public int getOrderHistoryCount() { return orderHistoryCount; }
    public void setOrderHistoryCount(int orderHistoryCount) { this.orderHistoryCount = orderHistoryCount; }
    public int getTotalLoyaltyPoints() { return totalLoyaltyPoints; }
    public void setTotalLoyaltyPoints(int totalLoyaltyPoints) { this.totalLoyaltyPoints = totalLoyaltyPoints; }
    public int getRedeemableLoyaltyPoints() { return redeemableLoyaltyPoints; }
    public void setRedeemableLoyaltyPoints(int redeemableLoyaltyPoints) { this.redeemableLoyaltyPoints = redeemableLoyaltyPoints; }
    public ArrayList<UserAddress> getUserAddresses() { return userAddresses; }
    /**
     * Replaces the list reference itself. Passing null here makes the loop in saveAll throw
     * NullPointerException.
     */
    public void setUserAddresses(ArrayList<UserAddress> userAddresses) { this.userAddresses = userAddresses; }
}
