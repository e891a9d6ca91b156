/*
 * Describes a crossword as parallel two-dimensional arrays indexed by row then column: the letter,
 * the word or words covering each square, their clues and a direction flag. placeWord writes a
 * word one square at a time from a 1-based start position, while the accessors read single squares
 * by 0-based indices. Every square starts with a space letter and null word and clue, so a null
 * word marks a square that no word covers.
 */
package com.pellebex.ttsislamoffline;

import java.lang.reflect.Array;

public class CrosswordGrid {

    private String[][] letters;
    private String[][] words;
    private String[][] clues;
    /**
     * True when the last word written to the square ran across, false for down.
     */
    private boolean[][] across;

    private int rows = 10;
    private int columns = 10;
    private String emptyValue = null;
    /**
     * Starts at -1 and rises once per square, so a 10 by 10 grid ends at 99.
     */
    private int cellCount = -1;


    //default konstruktor, panjang matrix 10x10
    public CrosswordGrid()
    {
        this.letters = new String[this.rows][this.columns];
        this.words = new String[this.rows][this.columns];
        this.clues = new String[this.rows][this.columns];
        this.across = new boolean[this.rows][this.columns];

        for (int i = 0; i < this.letters.length; ++i)
        {
            for (int j = 0; j < this.letters[i].length; ++j)
            {
                this.letters[i][j] = " ";
                this.words[i][j] = this.emptyValue;
                this.clues[i][j] = this.emptyValue;
                this.across[i][j] = false;

                ++this.cellCount;
            }
        }
    }


    //konstruktor matrix dengan panjang sesuai arga argument
    public CrosswordGrid(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;

        this.letters = new String[this.rows][this.columns];
        this.words = new String[this.rows][this.columns];
        this.clues = new String[this.rows][this.columns];
        this.across = new boolean[this.rows][this.columns];

        //mengisi kom kosong
        for (int i = 0; i < this.letters.length; ++i)
        {
            for (int j = 0; j < this.letters[i].length; ++j)
            {
                this.letters[i][j] = " ";
                this.words[i][j] = this.emptyValue;
                this.clues[i][j] = this.emptyValue;
                this.across[i][j] = false;

                ++this.cellCount;
            }
        }
    }

    //mendapatkan clue
    public String getClue(int i, int j)
    {
        return this.clues[i][j];
    }

    //meletakkan ktaa
    public boolean placeWord(String word, String clue, int i, int j, boolean across)
    {
        // Start coordinates are 1-based, hence the minus-one offsets: i=2, j=3 across writes from
        // letters[1][2] rightward. A word running past the grid edge throws
        // ArrayIndexOutOfBoundsException.
        if (across)
        {
            for (int k = 0; k < word.length(); ++k)
            {
                // A square already covered keeps its old word and clue, with the new word added
                // after a colon and the new clue after a semicolon; this is how a crossing square
                // carries both keys.
                if (this.words[i - 1][j - 1 + k] != null)
                {
                    this.words[i - 1][j - 1 + k] = this.words[i - 1][j - 1 + k] + ":" + word;
                    this.clues[i - 1][j - 1 + k] = this.clues[i - 1][j - 1 + k] + ";" + clue;
                }
                else
                {
                    this.words[i - 1][j - 1 + k] = word;
                    this.clues[i - 1][j - 1 + k] = clue;
                }

                // At a crossing, the letter of the word placed later replaces the earlier one.
                this.letters[i - 1][j - 1 + k] = String.valueOf(word.charAt(k));
                this.across[i - 1][j - 1 + k] = true;
            }
        }
        else
        {
            for (int k = 0; k < word.length(); ++k)
            {
                if (this.words[i - 1 + k][j - 1] != null)
                {
                    this.words[i - 1 + k][j - 1] = this.words[i - 1 + k][j - 1] + ":" + word;
                    this.clues[i - 1 + k][j - 1] = this.clues[i - 1 + k][j - 1] + ";" + clue;
                }
                else
                {
                    this.words[i - 1 + k][j - 1] = word;
                    this.clues[i - 1 + k][j - 1] = clue;
                }
                this.letters[i - 1 + k][j - 1] = String.valueOf(word.charAt(k));
                // Marks down, replacing any across flag left by an earlier word on this square.
                this.across[i - 1 + k][j - 1] = false;
            }
        }
        // Returns true in every case.
        return true;
    }
    
    
    public String getWord(int i, int j)
    {
        return this.words[i][j];
    }

    public boolean isAcross(int i, int j)
    {
        return this.across[i][j];
    }


    public String getLetter(int i, int j)
    {
        return this.letters[i][j];
    }


}
