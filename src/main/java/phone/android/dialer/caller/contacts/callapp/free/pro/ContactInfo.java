/*
 * Holds one contact's name and phone number as a plain mutable pair; both stay null until their
 * setters are called.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

public class ContactInfo {

    String name;

    private String number;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
