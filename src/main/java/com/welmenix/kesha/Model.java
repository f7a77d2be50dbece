/*
 * Holds one row of data as String fields in three groups: a page entry (title, date, page number,
 * page detail), a book (description, image URL, nav value) and a message group (three message
 * strings, a null-message string and a show flag). Each constructor that takes arguments fills
 * only its own group and leaves every other field null, so readers must use the getters that match
 * how the object was built. RecAdapter reads the page group, and both book adapters read the book
 * group.
 */
package com.welmenix.kesha;

public class Model {
    private String  title, date, page_no, page_detail;
    //books
    private String bookDescript, bookImgUrl, nav;
    //dialog
    private String messageEng, messageSwa, messageImg, nullMsg;
    /**
     * A boxed Boolean, so it stays null unless the message constructor or the setter gives it a
     * value; unboxing a null into a boolean throws NullPointerException.
     */
    private Boolean showDialog;

    /**
     * Leaves every field null, so values arrive only through the setters.
     */
    public Model(){

    }

    /**
     * The book constructor takes three Strings and this one takes four, so the argument count
     * alone decides which group gets filled.
     */
    public Model(String title, String date, String page_no, String page_detail) {
        this.title = title;
        this.date = date;
        this.page_no = page_no;
        this.page_detail = page_detail;
    }

    //books
    public Model(String bookDescript, String bookImgUrl, String nav) {
        // Only the book group is set here; title, date and the message fields stay null.
        this.bookDescript = bookDescript;
        this.bookImgUrl = bookImgUrl;
        this.nav = nav;
    }

    //dialog
    public Model(String messageEng, String messageSwa, String messageImg, String nullMsg, Boolean showDialog) {
        // The flag is stored as passed, so it may be null as well as true or false.
        this.messageEng = messageEng;
        this.messageSwa = messageSwa;
        this.messageImg = messageImg;
        this.nullMsg = nullMsg;
        this.showDialog = showDialog;
    }

    public String getMessageImg() {
        return messageImg;
    }

    public void setMessageImg(String messageImg) {
        this.messageImg = messageImg;
    }

    public String getMessageEng() {
        return messageEng;
    }

    public void setMessageEng(String messageEng) {
        this.messageEng = messageEng;
    }

    public String getMessageSwa() {
        return messageSwa;
    }

    public void setMessageSwa(String messageSwa) {
        this.messageSwa = messageSwa;
    }

    public String getNullMsg() {
        return nullMsg;
    }

    public void setNullMsg(String nullMsg) {
        this.nullMsg = nullMsg;
    }

    public Boolean getShowDialog() {
        return showDialog;
    }

    public void setShowDialog(Boolean showDialog) {
        this.showDialog = showDialog;
    }

    public String getBookDescript() {
        return bookDescript;
    }

    public String getNav() {
        return nav;
    }

    public void setNav(String nav) {
        this.nav = nav;
    }

    public void setBookDescript(String bookDescript) {
        this.bookDescript = bookDescript;
    }

    public String getBookImgUrl() {
        return bookImgUrl;
    }

    public void setBookImgUrl(String bookImgUrl) {
        this.bookImgUrl = bookImgUrl;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPage_no() {
        return page_no;
    }

    public void setPage_no(String page_no) {
        this.page_no = page_no;
    }

    /**
     * RecAdapter sends this value to DetailActivity under the "pdf" extra, not under a
     * "page_detail" key.
     */
    public String getPage_detail() {
        return page_detail;
    }

    public void setPage_detail(String page_detail) {
        this.page_detail = page_detail;
    }
}
