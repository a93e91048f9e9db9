/*
 * Plain mutable holder for one contact: name, number, image and video strings, all kept in public
 * fields.
 */
package app.fakecall;

public class CallContact {
    public String name;
    public String number;
    public String image;
    public String video;

    public CallContact(String name, String number, String image, String video) {
        this.name = name;
        this.number = number;
        this.image = image;
        this.video = video;
    }
}
