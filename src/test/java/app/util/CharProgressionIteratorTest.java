package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import org.junit.Test;

public class CharProgressionIteratorTest {

    private static List<Object> drain(CharProgressionIterator it) {
        List<Object> out = new ArrayList<>();
        while (it.hasNext()) {
            out.add(it.next());
        }
        return out;
    }

    @Test
    public void charsRunFromOneToTheLastChar() {
        assertEquals(Arrays.asList('\u0001', '\u0004', '\u0007'), drain(new CharProgressionIterator('\u0007', 3)));
    }

    @Test
    public void intsRunWithAStepUpOrDown() {
        assertEquals(Arrays.asList(2, 5, 8), drain(new CharProgressionIterator(2, 8, 3)));
        assertEquals(Arrays.asList(9, 7, 5), drain(new CharProgressionIterator(9, 5, -2)));
    }

    @Test
    public void anEmptyProgressionThrowsOnNext() {
        CharProgressionIterator empty = new CharProgressionIterator(5, 1, 1);
        assertFalse(empty.hasNext());
        try {
            empty.next();
            fail("an empty progression has no element");
        } catch (NoSuchElementException expected) {
        }
    }

    @Test
    public void emptyBoundsAreEqualAndShareOneHash() {
        assertEquals(new EmptyCharBound(), new EmptyCharBound());
        assertEquals(-1, new EmptyCharBound().hashCode());
        assertEquals("\u0001..\u0000", new EmptyCharBound().toString());
        assertNotEquals(new EmptyCharBound(), new CharBound('a'));
    }
}
