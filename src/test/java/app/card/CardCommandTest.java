/*
 * Robolectric tests for card commands and for detecting card widget support. The first test checks
 * that commands stamp their creation time, compare by widget code and data, and reject a null
 * widget code. The second checks that XtcCardWidgetHelper reports no support until
 * StandIns.cardHost() has run. ShadowProviderQuery is applied to every test in the class.
 */
package app.card;

import org.brirevan.personalcenter.start.ShadowProviderQuery;
import org.brirevan.personalcenter.start.StandIns;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.card.command.CardContentCommand;
import app.card.command.CardUpdateCommand;
import app.card.data.CardData;
import app.cardwidget.XtcCardWidgetHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowProviderQuery.class)
public class CardCommandTest {

    @Test
    public void commandsStampTimeAndCompareByCodeAndData() {
        long before = System.currentTimeMillis();
        CardContentCommand content = new CardContentCommand("medal", "3 medals");
        assertTrue(content.getCreateTime() >= before);
        assertEquals(0L, content.getUpdateTime());
        // An anonymous subclass gives a concrete CardData instance for the commands to carry.
        CardData data = new CardData() {
        };
        CardUpdateCommand update = new CardUpdateCommand("medal", data);
        // A default mask of 3 marks both parameters as defaulted, so the copy keeps the original
        // code and data and must be equal and hash alike.
        CardUpdateCommand copy = CardUpdateCommand.copy$default(update, null, null, 3, null);
        assertEquals(update, copy);
        assertEquals(update.hashCode(), copy.hashCode());
        assertNotEquals(update, update.copy("other", data));
        // A different CardData instance with the same code must make the commands unequal.
        assertNotEquals(update, new CardUpdateCommand("medal", new CardData() {
        }));
        try {
            // The test passes only if a null widget code throws NullPointerException.
            new CardContentCommand(null, "x");
            throw new AssertionError("null widget code");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void cardWidgetsNeedTheCardHostProvider() {
        // Support is checked before and after StandIns.cardHost(), so the answer must change from
        // false to true.
        assertFalse(XtcCardWidgetHelper.INSTANCE.isSupportCardWidget(RuntimeEnvironment.getApplication()));
        StandIns.cardHost();
        assertTrue(XtcCardWidgetHelper.INSTANCE.isSupportCardWidget(RuntimeEnvironment.getApplication()));
    }
}
