/*
 * Holds the shake game's id, a show flag, and start and end values. Start and end stay raw
 * strings, unparsed here, and every field is null when absent.
 */
package com.app.foodmandu.model.response.appInfo;

/** The shake game's settings. */
public class ShakeGame {
    private Integer gameId;
    private Boolean show;
    private String start;
    private String end;

    public Integer getGameId() { return gameId; }
    public void setGameId(Integer gameId) { this.gameId = gameId; }
    public Boolean getShow() { return show; }
    public void setShow(Boolean show) { this.show = show; }
    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
}
