/*
 * Lets one wrapped object, held in delegate, stand behind many unrelated callback, reader and
 * builder interfaces. Each override casts delegate to the single type its interface needs, so an
 * instance is usable only through the methods that match what it wraps. The final kind field picks
 * a branch where several wrapped types share one method, and the typed constructors set kind and
 * delegate together. Camera frames pass through wrapImageProxy, byte reads are built on getUInt8
 * over a wrapped InputStream, and correctErrors runs Reed-Solomon decoding over the GaloisField
 * held in delegate.
 */
package app.adapter;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraCaptureSession;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Size;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.view.menu.CascadingHoverState;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.MenuItemHoverListener;
import androidx.core.view.ContentInfoApi31Builders;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.ImageReaderSource;
import androidx.camera.core.impl.TagMap;
import androidx.camera.core.impl.ImageAvailableListener;
import androidx.camera.core.SettableImageProxy;
import androidx.concurrent.futures.FutureCompleter;
import androidx.concurrent.futures.CompleterResolver;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.coordinatorlayout.widget.InsetsCoordinatorLayout;
import androidx.core.util.Preconditions;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ContentInfoBuilder;
import androidx.core.view.ViewInsetsController;
import androidx.core.view.PlatformInsetsController;

import androidx.camera.core.impl.TimestampedCaptureResult;

import com.bumptech.glide.load.engine.DiskCacheProvider;
import com.chat.base.net.entity.CommonResponse;
import com.chat.uikit.group.ChooseVideoCallMembersActivity;
import com.chat.uikit.group.DeleteGroupMemberActivity;
import com.chat.uikit.group.GroupEntity;
import com.chat.uikit.group.service.entity.GroupQr;
import com.google.common.reflect.FilesAndWorkScheduler;
import com.google.zxing.common.reedsolomon.ReedSolomonException;
import com.lorvevan.wukongim.WKIM;
import com.lorvevan.wukongim.entity.WKChannel;

import contexts.ContextHolder;

import androidx.camera.core.impl.utils.futures.ChainedFuture;
import com.google.common.util.concurrent.FutureCallback;

import com.google.zxing.common.reedsolomon.GaloisField;
import com.google.zxing.common.reedsolomon.GaloisPolynomial;

import groupinfo.GroupInfoListener;

import groupqr.GroupQrListener;

import androidx.camera.core.internal.CaptureResultImageInfo;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import com.bumptech.glide.util.pool.FactoryPools;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import requests.RequestResultListener;

import app.chat.forward.ResultListener;

import support.IteratorChecks;

import zoom.ZoomAttacher;

/**
 * Forwards calls to a wrapped object; {@code kind} selects which wrapped type and behaviour apply.
 */
public final class DelegatingAdapter implements ImageReaderSource, OnRefreshLoadMoreListener, MenuItemHoverListener,
        FutureCallback<Object>, OnApplyWindowInsetsListener, ContentInfoBuilder, AccessibilityViewCommand, CompleterResolver, RequestResultListener,
        FactoryPools.Factory, com.bumptech.glide.load.resource.bitmap.ImageHeaderReader {

    // Wraps an image so that it keeps its size and timestamp.
    public static SettableImageProxy wrapImageProxy(ImageProxy delegate) {
        // Null in gives null out, so callers of acquireLatestImage() and acquireNextImage() must handle null.
        if (delegate == null) {
            return null;
        }
        // The first argument is null and the tags are the empty map, so only the timestamp comes
        // from the source image info; width and height are read once at wrapping time.
        TagMap emptyValue = TagMap.EMPTY;
        return new SettableImageProxy(
                delegate, new Size(delegate.getWidth(), delegate.getHeight()),
                new CaptureResultImageInfo(
                        new TimestampedCaptureResult(null, emptyValue, delegate.getImageInfo().getTimestamp())));
    }

    // Throws if the list has any element.
    public static void assertEmpty(List<?> unhandled) {
        // An empty list returns normally; a non-empty one throws the exception that
        // IteratorChecks.unexpectedElement builds from the iterator, which hasNext has not
        // advanced.
        Iterator<?> iterator = unhandled.iterator();
        if (iterator.hasNext()) {
            throw IteratorChecks.unexpectedElement(iterator);
        }
    }

    public static volatile DelegatingAdapter sharedInstance;

    /**
     * Selects the branch in equals, hashCode, toString, onSuccess, onFail and onLoadMore; it is
     * final, so a constructor fixes it once, for example 9 together with a ResolutionFormatInfo
     * delegate.
     */
    public final int kind;
    /**
     * The wrapped object; each interface method casts it to its own type, so calling a method that
     * does not match the wrapped type throws ClassCastException, and a null delegate fails on
     * first use.
     */
    public Object delegate;

    /**
     * Leaves delegate null, so it has to be assigned before any delegating method runs.
     */
    public DelegatingAdapter(int kind) {
        this.kind = kind;
    }

    public DelegatingAdapter(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    private final void ignoreRefresh(RefreshLayout refreshPanel) {
    }

    private final void ignoreLoadMore(RefreshLayout refreshPanel) {
    }

    /**
     * Reader methods expect delegate to be a DelegateImageReader and pass straight through, except
     * that acquired images are wrapped.
     */
    @Override public int getWidth() { return ((androidx.camera.core.impl.DelegateImageReader) delegate).getWidth(); }

    /**
     * The latest image is wrapped so its size and timestamp are kept; a null from the reader stays
     * null.
     */
    @Override public ImageProxy acquireLatestImage() {
        return wrapImageProxy(((androidx.camera.core.impl.DelegateImageReader) delegate).acquireLatestImage());
    }

    /**
     * Builds the platform ContentInfo from the builder created by the ClipData constructor and
     * filled by the setters, then converts it to the compat type.
     */
    @Override public ContentInfoCompat build() {
        return ContentInfoCompat.toContentInfoCompat(
                ((android.view.ContentInfo.Builder) delegate).build());
    }

    @Override public int getImageFormat() { return ((androidx.camera.core.impl.DelegateImageReader) delegate).getImageFormat(); }

    @Override public void close() { ((androidx.camera.core.impl.DelegateImageReader) delegate).close(); }

    @Override public Object create() {
        com.bumptech.glide.load.engine.TripleHolder holder =
                (com.bumptech.glide.load.engine.TripleHolder) delegate;
        // Builds a new object on each call from the holder's fields second and third.
        return new com.bumptech.glide.load.engine.PooledDecodeJob((DiskCacheProvider) holder.second, (FilesAndWorkScheduler) holder.third);
    }

    @Override public void clearOnImageAvailableListener() { ((androidx.camera.core.impl.DelegateImageReader) delegate).clearOnImageAvailableListener(); }

    /**
     * Only kind 9 compares by content: an adapter is equal when its delegate equals this
     * ResolutionFormatInfo. Other kinds use identity, and hashCode and toString follow the same
     * split, so equal adapters hash alike.
     */
    @Override public boolean equals(Object obj) {
        switch (kind) {
            case 9: return obj instanceof DelegatingAdapter
                    && ((androidx.camera.core.ResolutionFormatInfo) delegate).equals(((DelegatingAdapter) obj).delegate);
            default: return super.equals(obj);
        }
    }

    @Override public int getUInt16() throws IOException {
        // Big-endian 16-bit read. Java evaluates the left getUInt8() first, so bytes 0x12, 0x34 give
        // 0x1234.
        return (getUInt8() << 8) | getUInt8();
    }

    /**
     * Writes the link URI into the wrapped platform builder, so it has to be set before build() to
     * appear in the result.
     */
    @Override public void setLinkUri(Uri uri) {
        android.view.ContentInfo.Builder builder =
                (android.view.ContentInfo.Builder) delegate;
        ContentInfoApi31Builders.setLinkUri(builder, uri);
    }

    @Override public int getHeight() {
        return ((androidx.camera.core.impl.DelegateImageReader) delegate).getHeight();
    }

    @Override public Surface getSurface() {
        return ((androidx.camera.core.impl.DelegateImageReader) delegate).getSurface();
    }

    @Override public int getMaxImages() {
        return ((androidx.camera.core.impl.DelegateImageReader) delegate).getMaxImages();
    }

    @Override public int hashCode() {
        switch (kind) {
            case 9: return ((androidx.camera.core.ResolutionFormatInfo) delegate).hashCode();
            default: return super.hashCode();
        }
    }

    /**
     * The reader does not receive the caller's listener directly but a WrappingImageListener that
     * also holds this adapter; the executor is passed on unchanged.
     */
    @Override public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
        ((androidx.camera.core.impl.DelegateImageReader) delegate)
                .setOnImageAvailableListener(new androidx.camera.core.impl.WrappingImageListener(this, listener, 0), executor);
    }

    /**
     * InputStream.read gives 0 to 255, or -1 at end of stream. The -1 becomes EOFException instead
     * of a value, so getUInt16 cannot combine -1 into its result.
     */
    @Override public short getUInt8() throws IOException {
        int value = ((InputStream) delegate).read();
        if (value == -1) {
            throw new java.io.EOFException();
        }

        return (short) value;
    }

    /**
     * The target index comes from the view passed in, but the move is made on the pager in the
     * delegate's fourth field. For example, current item 3 in v gives setCurrentItem(4, true).
     */
    @Override public boolean perform(View v, AccessibilityViewCommand.CommandArguments arguments) {
        androidx.viewpager2.widget.ViewPager2 viewPager2 =
                (androidx.viewpager2.widget.ViewPager2) v;
        com.xiaomi.push.ValueHolder pagerA11yProvider =
                (com.xiaomi.push.ValueHolder) delegate;
        int nextItem = viewPager2.getCurrentItem() + 1;
        androidx.viewpager2.widget.ViewPager2 pager =
                (androidx.viewpager2.widget.ViewPager2) pagerA11yProvider.fourth;
        // The pager moves only while user input is enabled, but the action always reports as handled.
        if (pager.isUserInputEnabled()) {
            pager.setCurrentItem(nextItem, true);
        }

        return true;
    }

    /**
     * Same as acquireLatestImage, but for the next queued image; null stays null.
     */
    @Override public ImageProxy acquireNextImage() {
        return wrapImageProxy(((androidx.camera.core.impl.DelegateImageReader) delegate).acquireNextImage());
    }

    /**
     * The completer can be attached only once; a second call fails checkState with
     * IllegalStateException before anything is overwritten. The returned string embeds the chain's
     * own toString.
     */
    @Override public Object attachCompleter(FutureCompleter completer) {
        ChainedFuture futureChain = (ChainedFuture) delegate;
        Preconditions.checkState(
                futureChain.completer == null, "The result can only set once!");
        futureChain.completer = completer;

        return "FutureChain[" + futureChain + "]";
    }

    /**
     * <p>Corrects errors in the received code words using the Reed-Solomon algorithm.</p>
     *
     * @param twoS     number of error correction code words
     * @param received code words; errors are corrected in place
     * @return the number of errors that were corrected
     * @throws ReedSolomonException if decoding fails for any reason
     */
    public int correctErrors(int twoS, int[] received) throws ReedSolomonException {
        // coefficients starts as the caller's array and is replaced by a trimmed copy only when
        // there are leading zeros, so received itself is not trimmed and stays the buffer that is
        // corrected at the end.
        int[] coefficients = received;
        GaloisField field =
                (GaloisField) delegate;
        // An empty input is rejected before any field work.
        if (received.length == 0) {
            throw new IllegalArgumentException();
        }
        int recvLength = received.length;
        if (recvLength > 1 && received[0] == 0) {
            // Strip leading zero coefficients.
            int cur = 1;
            while (cur < recvLength && received[cur] == 0) {
                cur++;
            }

            // All zeros collapse to the single coefficient 0, so {0,0,0} becomes {0}, while
            // {0,0,5,7} becomes {5,7}.
            if (cur == recvLength) {
                coefficients = new int[]{0};
            } else {
                coefficients = new int[recvLength - cur];
                System.arraycopy(
                        received, cur, coefficients, 0, coefficients.length);
            }
        }

        // Compute the syndrome coefficients
        int[] syndrome = new int[twoS];
        boolean noError = true;
        for (int i = 0; i < twoS; i++) {
            int eval;
            // Evaluates the received polynomial at the field element expTable[generatorBase + i].
            // Value 0 picks the constant term, and value 1 is the XOR of all coefficients, since
            // every power of 1 is 1. Other values use Horner: for {a,b,c} the result is (a*x +
            // b)*x + c.
            int value = field.expTable[field.generatorBase + i];
            if (value == 0) {
                eval = coefficients[coefficients.length - 1];
            } else if (value == 1) {
                eval = 0;
                for (int j = 0; j < coefficients.length; j++) {
                    eval ^= coefficients[j];
                }
            } else {
                // Horner's method
                eval = coefficients[0];
                for (int j = 1; j < coefficients.length; j++) {
                    eval = field.multiply(value, eval) ^ coefficients[j];
                }
            }

            // The evaluation for i = 0 lands in the last slot, which is the constant term, because
            // coefficients run from the highest degree down. Any nonzero syndrome means at least
            // one error.
            syndrome[twoS - 1 - i] = eval;
            if (eval != 0) {
                noError = false;
            }
        }

        // All syndromes zero means the word is consistent, so received is left untouched and 0 is
        // returned.
        if (noError) {
            return 0;
        }

        GaloisPolynomial syndromePoly = new GaloisPolynomial(field, syndrome);
        // Run the extended Euclidean algorithm on x^twoS and the syndrome polynomial
        GaloisPolynomial divisor = field.buildMonomial(twoS, 1);
        GaloisPolynomial zero = field.zero;
        GaloisPolynomial dividend = syndromePoly;
        // The higher-degree polynomial must be the dividend. The syndrome has fewer than twoS
        // coefficients, so this swap puts x^twoS into dividend.
        if (divisor.getDegree() >= dividend.getDegree()) {
            GaloisPolynomial swap = divisor;
            divisor = dividend;
            dividend = swap;
        }
        // t tracks the Bezout coefficient of the syndrome, starting at one with zero before it,
        // and ends as the unnormalized error locator.
        GaloisPolynomial t = field.one;
        GaloisPolynomial tLast = zero;
        // Iteration stops once the remainder's degree falls below twoS/2; for twoS = 4 it
        // continues while the degree is 2 or more.
        while (divisor.getDegree() * 2 >= twoS) {
            if (divisor.isZero()) {
                throw new ReedSolomonException("r_{i-1} was zero");
            }
            // Division by the divisor's leading coefficient is done as multiplication by its field
            // inverse.
            int leadingInverse = field.inverse(divisor.getCoefficient(divisor.getDegree()));
            GaloisPolynomial quotient = zero;
            // Long division: each step cancels the dividend's leading term and adds the matching
            // monomial to the quotient. In a characteristic-2 field, adding and subtracting are
            // the same operation.
            while (dividend.getDegree() >= divisor.getDegree() && !dividend.isZero()) {
                int degreeDiff = dividend.getDegree() - divisor.getDegree();
                int scale = field.multiply(dividend.getCoefficient(dividend.getDegree()), leadingInverse);
                quotient = quotient.addOrSubtract(field.buildMonomial(degreeDiff, scale));
                dividend = dividend.addOrSubtract(divisor.multiplyByMonomial(degreeDiff, scale));
            }
            // Extended Euclid recurrence: the new t is quotient * t plus the previous t.
            GaloisPolynomial nextT = quotient.multiply(t).addOrSubtract(tLast);
            // A remainder whose degree is still not below the divisor's means the division made no
            // progress, which is reported as an internal state error rather than a decoding
            // failure.
            if (dividend.getDegree() >= divisor.getDegree()) {
                throw new IllegalStateException("Division algorithm failed to reduce polynomial? r: " + dividend
                        + ", rLast: " + divisor);
            }
            // Shifts the pair: the old divisor becomes the dividend and the remainder becomes the
            // divisor, with the t values moving in step.
            GaloisPolynomial remainder = dividend;
            dividend = divisor;
            divisor = remainder;
            tLast = t;
            t = nextT;
        }
        // sigma must have constant term 1, so both polynomials are scaled by the inverse of t(0);
        // a zero there cannot be normalized, so decoding fails.
        int sigmaTildeAtZero = t.getCoefficient(0);
        if (sigmaTildeAtZero == 0) {
            throw new ReedSolomonException("sigmaTilde(0) was zero");
        }
        GaloisPolynomial[] sigmaOmegaDenorm = new GaloisPolynomial[2];
        int inverse = field.inverse(sigmaTildeAtZero);
        sigmaOmegaDenorm[0] = t.multiplyScalar(inverse);
        sigmaOmegaDenorm[1] = divisor.multiplyScalar(inverse);
        GaloisPolynomial sigma = sigmaOmegaDenorm[0]; // error locator
        GaloisPolynomial omega = sigmaOmegaDenorm[1]; // error evaluator
        // Find the roots of the error locator
        int errorCount = sigma.getDegree();
        int[] errorLocations;
        // With one error, sigma is 1 + c*x, whose root has inverse c, so no search is needed.
        // Otherwise every nonzero field element is tried, each root's inverse is recorded as an
        // error location, and the search stops once errorCount roots are found.
        if (errorCount == 1) {
            errorLocations = new int[]{sigma.getCoefficient(1)};
        } else {
            errorLocations = new int[errorCount];
            int cur = 0;
            for (int i = 1; i < field.size && cur < errorCount; i++) {
                if (sigma.evaluateAt(i) == 0) {
                    errorLocations[cur] = field.inverse(i);
                    cur++;
                }
            }

            // Fewer roots in the field than sigma's degree means the errors cannot be located, so
            // the word is uncorrectable.
            if (cur != errorCount) {
                throw new ReedSolomonException("Error locator degree does not match number of roots");
            }
        }
        // Compute the error magnitudes
        int errorLocationsLength = errorLocations.length;
        int[] valLocations = new int[errorLocationsLength];
        for (int i = 0; i < errorLocationsLength; i++) {
            // Forney's formula: the magnitude at location X_i is omega(X_i^-1) divided by the
            // product over j != i of (1 + X_j * X_i^-1), which stands in for sigma's derivative.
            int sig = field.inverse(errorLocations[i]);
            int sigPrime = 1;
            for (int j = 0; j < errorLocationsLength; j++) {
                if (i == j) {
                    continue;
                }
                int term = field.multiply(errorLocations[j], sig);
                // Adding 1 in a characteristic-2 field is XOR with 1, which this line does by
                // flipping the low bit, e.g. 6 becomes 7 and 7 becomes 6.
                int termBB = (term & 0x1) == 0 ? term | 1 : term & ~1;
                sigPrime = field.multiply(sigPrime, termBB);
            }
            valLocations[i] = field.multiply(omega.evaluateAt(sig), field.inverse(sigPrime));
            // A nonzero generator base adds one more factor of X_i^-1 to the magnitude.
            if (field.generatorBase != 0) {
                valLocations[i] = field.multiply(valLocations[i], sig);
            }
        }
        for (int i = 0; i < errorLocations.length; i++) {
            int location = errorLocations[i];
            // Location 0 has no logarithm, so it is rejected before the logTable lookup.
            if (location == 0) {
                throw new IllegalArgumentException();
            }
            // The log of the location is the power of x, counted back from the end of the array;
            // with 10 code words and log 2 the position is 7. A negative position lies outside the
            // received words.
            int position = received.length - 1 - field.logTable[location];
            if (position < 0) {
                throw new ReedSolomonException("Bad error location");
            }
            // XOR with the magnitude cancels the error in this field, so received is corrected in
            // place.
            received[position] ^= valLocations[i];
        }

        return errorLocations.length;
    }

    /**
     * Work is done only when the insets differ from the stored ones; identical insets are returned
     * unchanged without another layout pass.
     */
    @Override public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

        InsetsCoordinatorLayout layout =
                (InsetsCoordinatorLayout) delegate;
        if (!Objects.equals(layout.lastInsets, insets)) {
            layout.lastInsets = insets;
            // The status-bar background is wanted only when the top system-window inset is
            // positive.
            layout.drawStatusBarBackground = insets.getSystemWindowInsetTop() > 0;
            // Drawing stays enabled while the top inset is positive or a background is set.
            layout.setWillNotDraw(
                    !layout.drawStatusBarBackground && layout.getBackground() == null);

            // Consumed insets skip every child's behaviour, but they are still stored and still
            // trigger requestLayout.
            if (!insets.isConsumed()) {
                final int childCount = layout.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    final View child = layout.getChildAt(i);
                    WeakHashMap viewMap = androidx.core.view.SharedViewMap.map;
                    CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) child.getLayoutParams()).getBehavior();
                    if (child.getFitsSystemWindows() && behavior != null) {
                        // A behaviour takes the insets first; once they are consumed, later children get none.
                        insets = behavior.onApplyWindowInsets(layout, child, insets);
                        if (insets.isConsumed()) {
                            break;
                        }
                    }
                }
            }

            // A layout pass follows each change so children can reposition for the new insets.
            layout.requestLayout();
        }

        // The result is what the last behaviour returned, or the input insets when no behaviour
        // ran.
        return insets;
    }

    /**
     * On a failed future the wrapped ImageProxy is closed; anything close throws is rethrown as it
     * is, without wrapping.
     */
    @Override public void onFailure(Throwable t) {
        try {
            ((ImageProxy) delegate).close();
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    /**
     * The unchecked cast to T lets a checked Throwable be thrown from a method that declares none,
     * and erasure means no cast happens at run time. The RuntimeException return type exists only
     * so callers can write throw rethrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable x)
            throws T {
        throw (T) x;
    }

    @Override public void onItemHoverEnter(MenuBuilder parent, MenuItem item) {
        CascadingHoverState cascadingMenuPopup =
                (CascadingHoverState) delegate;

        // Cancel any pending submenu work.
        cascadingMenuPopup.subMenuHoverHandler.removeCallbacksAndMessages(null);

        // Find the index of the submenu that we hovered over.
        int menuIndex = -1;
        // Menus are matched by reference; a parent that is not among the showing menus schedules
        // nothing.
        int count = cascadingMenuPopup.showingMenus.size();
        for (int j = 0; j < count; j++) {
            if (parent == ((androidx.appcompat.view.menu.CascadingMenuEntry) cascadingMenuPopup.showingMenus.get(j)).menu) {
                menuIndex = j;
                break;
            }
        }

        if (menuIndex == -1) {
            return;
        }
        // The action gets the entry shown after the hovered menu, or null when the hovered menu is
        // last; with 3 menus and the parent at index 2, next is null.
        menuIndex++;

        final androidx.appcompat.view.menu.CascadingMenuEntry next;
        if (menuIndex < cascadingMenuPopup.showingMenus.size()) {
            next = (androidx.appcompat.view.menu.CascadingMenuEntry) cascadingMenuPopup.showingMenus.get(menuIndex);
        } else {
            next = null;
        }

        // The action runs 200 ms after hovering and is posted with parent as its token, so
        // onItemHoverExit for that menu can cancel it.
        cascadingMenuPopup.subMenuHoverHandler.postAtTime(new androidx.appcompat.view.menu.SubMenuHoverAction(this, next, item, parent, 0), parent,
                SystemClock.uptimeMillis() + 200L);
    }

    /**
     * Removing by the menu token cancels only the actions posted for that menu on hover enter,
     * leaving other menus' actions queued.
     */
    @Override public void onItemHoverExit(MenuBuilder menu, MenuItem item) {
        CascadingHoverState menuList =
                (CascadingHoverState) delegate;
        menuList.subMenuHoverHandler.removeCallbacksAndMessages(menu);
    }

    /**
     * Kinds 19 to 21 and the default report a CommonResponse's status and message, 22 passes QR
     * data with an empty message and code 200, 23 saves the group and then reports it, 24 reports
     * a CommonResponse to a group info listener, and 8 ignores the value.
     */
    @Override public void onSuccess(Object value) {
        switch (kind) {
            case 8: {
                Void voidResult = (Void) value;

                return;
            }
            case 19: {
                CommonResponse result = (CommonResponse) value;
                ((ResultListener) delegate).onResult(result.status, result.msg);
                return;
            }
            case 20: {
                CommonResponse result = (CommonResponse) value;
                ((ResultListener) delegate).onResult(result.status, result.msg);
                return;
            }
            case 21: {
                CommonResponse result = (CommonResponse) value;
                ((ResultListener) delegate).onResult(result.status, result.msg);
                return;
            }
            case 22: {
                GroupQr result = (GroupQr) value;
                ((GroupQrListener) delegate).onQrResult("", 200, result.qrcode, result.day, result.expire);
                return;
            }
            case 23: {
                GroupEntity groupEntity = (GroupEntity) value;
                // The channel is saved as type 2 before the listener runs, keeping what the store
                // already holds for it.
                WKChannel wkChannel = WKIM.getInstance().getChannelManager().getChannel(groupEntity.group_no, (byte) 2);
                // When the store has no channel, a new one is built carrying only the ID, type and
                // name set below.
                if (wkChannel == null) wkChannel = new WKChannel();
                wkChannel.channelID = groupEntity.group_no;
                wkChannel.channelType = 2;
                wkChannel.channelName = groupEntity.name;
                WKIM.getInstance().getChannelManager().saveOrUpdateChannel(wkChannel);
                ((GroupInfoListener) delegate).onGroupInfo(200, "", groupEntity);
                return;
            }
            case 24: {
                CommonResponse result = (CommonResponse) value;
                ((GroupInfoListener) delegate).onResult(result.status, result.msg);
                return;
            }
            default: {
                CommonResponse response = (CommonResponse) value;
                ((ResultListener) delegate).onResult(response.status, response.msg);
                return;
            }
        }
    }

    /**
     * Failures go to the same listener the matching success would reach, with the code and message
     * passed on and empty, zero or null data where a success carries values; kind 22, for example,
     * gets an empty QR string and day 0.
     */
    @Override public void onFail(int code, String msg) {
        switch (kind) {
            case 19: ((ResultListener) delegate).onResult(code, msg); return;
            case 20: ((ResultListener) delegate).onResult(code, msg); return;
            case 21: ((ResultListener) delegate).onResult(code, msg); return;
            case 22: ((GroupQrListener) delegate).onQrResult(msg, code, "", 0, ""); return;
            case 23: ((GroupInfoListener) delegate).onGroupInfo(code, msg, null); return;
            case 24: ((GroupInfoListener) delegate).onResult(code, msg); return;
            default: ((ResultListener) delegate).onResult(code, msg); return;
        }
    }

    // Reads up to byteCount bytes, stopping early only at the end of the stream.
    @Override public int read(byte[] buffer, int byteCount) throws IOException {
        int totalBytesRead = 0;
        int bytesRead = 0;

        InputStream inputStream =
                (InputStream) delegate;
        while (totalBytesRead < byteCount) {
            bytesRead =
                    inputStream.read(buffer, totalBytesRead, byteCount - totalBytesRead);
            if (bytesRead == -1) {
                break;
            }
            totalBytesRead += bytesRead;
        }

        // EOFException is thrown only when the stream ended before any byte was read. A partial
        // read returns its count, and byteCount 0 returns 0 without reading.
        if (totalBytesRead == 0 && bytesRead == -1) {
            throw new java.io.EOFException();
        }

        return totalBytesRead;
    }

    /**
     * Kind 2 pages the video-call member chooser, and any other kind treats delegate as the
     * delete-member screen.
     */
    @Override public void onLoadMore(RefreshLayout refreshPanel) {
        switch (kind) {
            case 2: {
                ChooseVideoCallMembersActivity activity =
                        (ChooseVideoCallMembersActivity) delegate;
                // The page is advanced before loading, so loadData fetches the next page.
                activity.page++;
                activity.loadData();
                break;
            }
            default: {
                DeleteGroupMemberActivity activity =
                        (DeleteGroupMemberActivity) delegate;
                activity.page++;
                activity.loadData();
                break;
            }
        }
    }

    /**
     * Writes into the wrapped platform builder; like setFlags, it takes effect on the next
     * build().
     */
    @Override public void setExtras(Bundle extras) {
        android.view.ContentInfo.Builder builder =
                (android.view.ContentInfo.Builder) delegate;
        ContentInfoApi31Builders.setExtras(builder, extras);
    }

    @Override public void setFlags(int flags) {
        android.view.ContentInfo.Builder builder =
                (android.view.ContentInfo.Builder) delegate;
        ContentInfoApi31Builders.setFlags(builder, flags);
    }

    /**
     * A negative n skips nothing. InputStream.skip may return 0 before the end, so one byte is
     * read to tell a stall from the end: a byte read counts as one skipped, and -1 stops. For n =
     * 10 with 4 bytes left, 4 is returned.
     */
    @Override public long skip(long n) throws IOException {
        InputStream inputStream =
                (InputStream) delegate;
        if (n < 0) {
            return 0;
        }

        long toSkip = n;
        while (toSkip > 0) {
            long skipped = inputStream.skip(toSkip);
            if (skipped <= 0) {
                if (inputStream.read() == -1) {
                    // EOF

                    break;
                } else {
                    skipped = 1;
                }
            }
            toSkip -= skipped;
        }

        return n - toSkip;
    }

    /**
     * Kind 9 shows the wrapped format info; other kinds use the default object string.
     */
    @Override public String toString() {
        switch (kind) {
            case 9: return ((androidx.camera.core.ResolutionFormatInfo) delegate).toString();
            default: return super.toString();
        }
    }

    // Scales around the focus point unless the maximum scale is reached while zooming in.
    public void applyZoomScale(float scale, float focusX, float focusY) {
        ZoomAttacher attacher =
                (ZoomAttacher) delegate;
        // Zooming out with a scale below 1 is applied at any size, zooming in only while below
        // maxScale; at maxScale 3 and current scale 3, a scale of 1.2 is ignored but 0.8 applies.
        if (attacher.getScale() < attacher.maxScale || scale < 1f) {
            android.graphics.Matrix matrix = attacher.scaleMatrix;
            // postScale composes after the current matrix with the focus point as pivot, and
            // applyMatrix is then called to use the updated matrix.
            matrix.postScale(scale, scale, focusX, focusY);
            attacher.applyMatrix();
        }
    }

    @Override public void onRefresh(RefreshLayout refreshPanel) {
    }

    /**
     * Each typed constructor fixes kind together with the delegate it builds, so branches that
     * switch on kind see the matching type.
     */
    public DelegatingAdapter(Context context, GestureDetector.OnGestureListener listener) {
        kind = 12;
        delegate =
                new android.view.GestureDetector(context, listener, null); }
    public DelegatingAdapter(View view) {
        kind = 13;
        // On API 30 and later, the platform insets controller is used with its view field set as
        // well; older versions use the view-based controller.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            PlatformInsetsController controller = new PlatformInsetsController(view);
            controller.view = view;
            delegate = controller;
        } else {
            delegate = new ViewInsetsController(view);
        }
    }
    /**
     * Wraps an existing window controller with no view, under the same kind 13 as the view
     * constructor.
     */
    public DelegatingAdapter(WindowInsetsController winController) {
        kind = 13;
        PlatformInsetsController controller = new PlatformInsetsController((View) null);
        controller.controller = winController;
        delegate = controller;
    }
    public DelegatingAdapter(CameraCaptureSession session, Handler handler) {
        kind = 6;
        // API 28 and later wrap the session without the handler; earlier versions keep the handler
        // in the session parameters.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            delegate = new androidx.camera.camera2.internal.compat.CaptureSessionApi28Wrapper(session, null);
        } else {
            delegate = new androidx.camera.camera2.internal.compat.LegacyCaptureSession(session, new androidx.camera.camera2.internal.compat.SessionParamsBase(handler));
        }
    }
    /**
     * Creates the platform content builder for the clip; build() and the setters then work on it.
     */
    public DelegatingAdapter(ClipData clip, int flags) {
        kind = 11;
        delegate = ContentInfoApi31Builders.create(clip, flags);
    }
    public DelegatingAdapter(Context mContext) {
        kind = 18;
        delegate =
                new ContextHolder(mContext);
    }
    /**
     * Kind 9 gives the adapter value equality, hashing and text from this format info.
     */
    public DelegatingAdapter(int format, Rect rect, Size size) {
        kind = 9;
        delegate = new androidx.camera.core.ResolutionFormatInfo(format, rect, size);
    }
}
