/*
 * Holds one row of the SMS_DATA table as a plain object, read and written by SmsDataDao. Only the
 * no-argument constructor applies the defaults of receive = true and usertalkto = 0.
 */
package top.garlavik.msite.daodata;

public class SmsData {
    /**
     * 短信ID
     * */
    Long smsid;
    /**
     * The full constructor overwrites this default, so a NULL column read back by SmsDataDao stays
     * null.
     */
    Boolean receive = true;
    String content;
    /**
     * A lowercase l suffix makes this a long literal, boxed to Long 0.
     */
    Long usertalkto = 0l;
    public SmsData(Long smsid, Boolean receive, String content,
            Long usertalkto) {
        this.smsid = smsid;
        this.receive = receive;
        this.content = content;
        this.usertalkto = usertalkto;
    }
    public SmsData() {
    }
    public Long getSmsid() {
        return this.smsid;
    }
    public void setSmsid(Long smsid) {
        this.smsid = smsid;
    }
    public Boolean getReceive() {
        return this.receive;
    }
    public void setReceive(Boolean receive) {
        this.receive = receive;
    }
    public String getContent() {
        return this.content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    public Long getUsertalkto() {
        return this.usertalkto;
    }
    public void setUsertalkto(Long usertalkto) {
        this.usertalkto = usertalkto;
    }
}
