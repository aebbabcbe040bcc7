package me.dm7.barcodescanner.zbar;

/**
 * Stand-in for barcodescanner-zbar's result (ZBar's native decoder cannot load here): the text of
 * the code read from a camera frame.
 */
public class Result {

    private String contents;

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }
}
