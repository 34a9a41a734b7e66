/*
 * Tests for small helpers. DrmSessionUtil.replaceSession is checked for the order of its acquire
 * and release calls, using fake sessions that append to calls. MatcherSequence is driven by a find
 * function that returns (start, length) pairs, or null when no match is left. ListsKt.listOf and
 * the null check on MatcherSequence's input are also checked. Each test gets its own calls list,
 * because JUnit makes a new instance for each test method.
 */
package unnamed;

import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.drm.ExoMediaCrypto;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class MatchSequenceTest {
    private final List<String> calls = new ArrayList<>();

    private DrmSession<ExoMediaCrypto> session(String name) {
        return new DrmSession<ExoMediaCrypto>() {
            @Override public void acquire() {
                calls.add("acquire " + name);
            }

            @Override public void release() {
                calls.add("release " + name);
            }
        };
    }

    // Every match of regex, as start-end.
    private static String matches(String input, String regex, int limit) {
        Sequence<MatchResultItem> seq = new MatcherSequence(input, 0, limit, (text, index) -> {
            Matcher m = Pattern.compile(regex).matcher(text);
            // The pair holds start and length, while the items expose end. For "22" found at index
            // 3 with length 2, the item prints as "3-5".
            return m.find(index) ? new Pair<>(m.start(), m.end() - m.start()) : null;
        });
        List<String> found = new ArrayList<>();
        seq.iterator().forEachRemaining(item -> found.add(item.start + "-" + item.end));
        return found.toString();
    }

    @Test
    public void replaceSessionAcquiresNewBeforeReleasingOld() {
        DrmSession<ExoMediaCrypto> old = session("old");
        DrmSessionUtil.replaceSession(old, session("new"));
        // Replacing a session with itself records neither acquire nor release.
        DrmSessionUtil.replaceSession(old, old);
        assertEquals("[acquire new, release old]", calls.toString());
    }

    @Test
    public void yieldsDigitRunsUpToTheLimit() {
        assertEquals("[1-2, 3-5, 6-9]", matches("a1b22c333", "\\d+", 0));
        // Limit 2 stops after two items, while limit 0 above yields every match.
        assertEquals("[1-2, 3-5]", matches("a1b22c333", "\\d+", 2));
    }

    @Test
    public void searchGoesOnOneFurtherAfterAnEmptyMatch() {
        // "x*" matches empty at 0, 1 and 2, where 2 is the input length. After each empty match
        // the search resumes one index further, or it would find the same empty match forever.
        assertEquals("[0-0, 1-1, 2-2]", matches("ab", "x*", 0));
    }

    @Test
    public void listOfHoldsItsElement() {
        assertEquals(List.of("x"), ListsKt.listOf("x"));
    }

    @Test
    public void sequenceRefusesNullInputByName() {
        Exception e = assertThrows(IllegalArgumentException.class,
                () -> new MatcherSequence(null, 0, 0, (text, index) -> null));
        // Only the end of the message is checked: it must name the "input" parameter.
        assertTrue(e.getMessage().endsWith("input"));
    }
}
