/*
 * Keeps the shake game's configuration as an ActiveAndroid row: a game id, a show flag, and start
 * and end values held as text. It can be built empty or with all four values, and deleteAll
 * empties the table.
 */
package com.app.foodmandu.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

/** The shake game's settings. */
@Table(name = "ShakeGameConfig")
public class ShakeGameConfig extends Model {
    @Column(name = "gameId")
    private int gameId;
    /**
     * Defaults to false when the no-argument constructor is used.
     */
    @Column(name = "show")
    private boolean show;
    /**
     * Start and end are plain text, and this class does not parse them into times.
     */
    @Column(name = "start")
    private String start;
    @Column(name = "end")
    private String end;

    /**
     * No-argument constructor, which ActiveAndroid needs to build the rows it reads back.
     */
    public ShakeGameConfig() {
    }

    public ShakeGameConfig(int gameId, boolean show, String start, String end) {
        this.gameId = gameId;
        this.show = show;
        this.start = start;
        this.end = end;
    }


    public static void deleteAll() {
        new Delete().from(ShakeGameConfig.class).execute();
    }

    public int getGameId() { return gameId; }
    public void setGameId(int gameId) { this.gameId = gameId; }
    public boolean isShow() { return show; }
    public void setShow(boolean show) { this.show = show; }
    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
}
