package calendar;

import java.util.List;

/**
 * One entry of the search-by-date calendar; itemType 1 is a month header (monthLabel "yyyy-MM"),
 * 0 a month row holding its day cells (children), 2 a day cell. A day cell shows day ("01".."31")
 * and the count of messages sent that day; orderSeq is where the day's first message sits. An empty
 * cell only pads the first week.
 */
public final class DateItem {
    public final int itemType;
    public int sectionFlag;
    public String monthLabel;
    public boolean empty;
    public String day;
    public boolean selected;
    public boolean today;
    public int count;
    public long orderSeq;
    public List children;

    public DateItem(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
