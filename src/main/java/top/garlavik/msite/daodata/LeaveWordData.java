/*
 * Holds one row of the LEAVE_WORD_DATA table as a plain object, which LeaveWordDataDao fills from
 * a cursor and binds back into insert and update statements.
 */
package top.garlavik.msite.daodata;

public class LeaveWordData {
    /**
     * Stays null until the row is inserted; LeaveWordDataDao then writes the new row id here.
     */
    Long leavewordid;
    String content;
    Long postid;
    Long usertalkto;
    Long sender;

    /**
     * Argument order follows the column order (_id, CONTENT, POSTID, USERTALKTO, SENDER) that
     * readEntity reads.
     */
    public LeaveWordData(Long leavewordid, String content, Long postid, Long usertalkto,
            Long sender) {
        this.leavewordid = leavewordid;
        this.content = content;
        this.postid = postid;
        this.usertalkto = usertalkto;
        this.sender = sender;
    }

    /**
     * Leaves every field null; postid, usertalkto and sender must be set before the object is
     * bound for writing.
     */
    public LeaveWordData() {
    }

    public Long getLeavewordid() {
        return this.leavewordid;
    }

    public void setLeavewordid(Long leavewordid) {
        this.leavewordid = leavewordid;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getPostid() {
        return this.postid;
    }

    public void setPostid(Long postid) {
        this.postid = postid;
    }

    public Long getUsertalkto() {
        return this.usertalkto;
    }

    public void setUsertalkto(Long usertalkto) {
        this.usertalkto = usertalkto;
    }

    public Long getSender() {
        return this.sender;
    }

    public void setSender(Long sender) {
        this.sender = sender;
    }
}
