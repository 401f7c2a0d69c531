/*
 * Declares access to a Cursor, a method taking a constraint, conversion of a row to text, and
 * replacement of the cursor.
 */
package com.quateno.triplogger.ui;

import android.database.Cursor;

interface CursorSource {
    public Cursor getCursor();
    public Cursor swapCursor(CharSequence constraint);
    public CharSequence convertToString(Cursor cur);
    public void changeCursor(Cursor cur);
}
