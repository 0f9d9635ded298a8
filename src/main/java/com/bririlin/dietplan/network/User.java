package com.bririlin.dietplan.network;

/**
 * Gson body of the profile and sign-up calls. Strings start as "" and stay so when a reply lacks
 * them (Gson uses the no-arg constructor), so callers can call isEmpty on them.
 */
public class User {
    private String name = "";
    /** Facebook id, empty for e-mail accounts. */
    private String smid = "";
    private String email = "";
    private String password = "";
    private String gender = "";
    private String locale = "";
    private String picture = "";
    private int age;
    private int height;
    private int weight;
    private int heightft;
    private int heightin;
    private String kg = "";
    private String cm = "";

    public User() {
    }

    /**
     * Facebook sign-up; id is the Facebook id.
     */
    public User(String _name, String id, String _email, String _gender, String _locale, String _picture) {
        name = _name;
        smid = id;
        email = _email;
        gender = _gender;
        locale = _locale;
        picture = _picture;
    }

    /**
     * E-mail sign-up; the password is already encrypted.
     */
    public User(String _name, String _email, String _password, String _locale) {
        name = _name;
        email = _email;
        password = _password;
        locale = _locale;
    }

    public String getName() {
        return name;
    }

    public String getSmid() {
        return smid;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getHeightft() {
        return heightft;
    }

    public void setHeightft(int heightft) {
        this.heightft = heightft;
    }

    public int getHeightin() {
        return heightin;
    }

    public void setHeightin(int heightin) {
        this.heightin = heightin;
    }

    public String getKg() {
        return kg;
    }

    public void setKg(String kg) {
        this.kg = kg;
    }

    public String getCm() {
        return cm;
    }

    public void setCm(String cm) {
        this.cm = cm;
    }
}
