/*
 * Plain mutable holder for the signed-in user's profile, with accessors and no validation.
 */
package com.qualemex.utubeviewsapp.models;

/**
 * The signed-in user as it is kept locally (Utils stores it as JSON in the "user_data"
 * preferences).
 */
public class User {

    /**
     * Fields are package-private, so code in this package can reach them without the accessors.
     */
    String name;
    String email;
    String gender;
    String dob;
    /**
     * Held as a long, so separators or a leading plus cannot be stored; the value is 0 until set.
     */
    long phone_number;
    String profile_pic;
    String referencecode;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public long getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(long phone_number) {
        this.phone_number = phone_number;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setReferencecode(String referencecode) {
        this.referencecode = referencecode;
    }
}
