/*
 * Orders contacts by String.compareTo on their names, which is case-sensitive by char code, so
 * 'Zed' sorts before 'adam'.
 */
package phone.android.dialer.caller.contacts.callapp.free.pro;

import java.util.Comparator;

class ContactNameComparator implements Comparator<Object> {
    final ContactSearchActivity owner;

    ContactNameComparator(ContactSearchActivity owner) {
        this.owner = owner;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments must be ContactInfo, or the cast throws ClassCastException.
        return compareContacts((ContactInfo) o1, (ContactInfo) o2);
    }

    public int compareContacts(ContactInfo o1, ContactInfo o2) {
        return o1.getName().compareTo(o2.getName());
    }
}
