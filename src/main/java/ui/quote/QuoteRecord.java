/*
 * A mutable holder for one quote, filled through its setters.
 */
package ui.quote;

/**
 * Holder for one quote of TAB_QUOTES: its sequence number, author and text.
 */
public class QuoteRecord {
    private int id;
    private String author;
    private String quote;

    public String getAuthor() {
        return author;
    }

    public String getText() {
        // The quote text is stored in quote but read back through getText.
        return quote;
    }

    public void setId(int idI) {
        this.id = idI;
    }

    public void setAuthor(String authorA) {
        this.author = authorA;
    }

    public void setQuote(String quoteQ) {
        this.quote = quoteQ;
    }
}
