/*
 * Holds one grid square's state for the adapter: the solution letter, clue text, word key (two
 * words joined by a colon where words cross), the player's typed text, a revealed flag and an
 * index. A null clue marks a block cell.
 */
package com.pellebex.ttsislamoffline;

public class CrosswordCell {

    private String answer;
    private String clue;
    /**
     * Boxed, so getRevealed returns null until setRevealed is called.
     */
    private Boolean revealed;
    private String typed;
    private String key;
    private int index;


    public String getClue()
    {
        return this.clue;
    }

    public void setIndex(int i)
    {
        this.index = i;
    }

    public void setClue(String clue)
    {
        this.clue = clue;
    }
    public void setRevealed(boolean revealed)
    {
        this.revealed = revealed;
    }

    public int getIndex()
    {
        return this.index;
    }

    public void setKey(String key)
    {
        this.key = key;
    }

    public String getKey()
    {
        return this.key;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public Boolean getRevealed()
    {
        return this.revealed;
    }

    public void setTyped(String typed){
        this.typed = typed;
    }

    public String getAnswer()
    {
        return this.answer;
    }

    public String getTyped()
    {
        return this.typed;
    }


}
