/*
 * Rebuilds objects of many unrelated classes from a Parcel, with the type number fixed at
 * construction choosing the class in both createFromParcel and newArray. Types 0 to 14 and 28 pass
 * the parcel to the class's own CREATOR or parcel constructor, and type 27 reads two plain ints.
 * Types 15 to 26 read a safe-parcel object field by field with SafeParcelReader and pass the
 * collected values to a constructor. Each of those branches follows one order:
 * validateObjectHeader gives the end offset, header and value pairs are read until the data
 * position reaches it, unknown ids are skipped, and ensureAtEnd runs last. Any number without a
 * branch gives a SliderSavedState in both methods.
 */
package app.click

import android.app.PendingIntent
import android.content.Intent
import android.media.MediaDescription
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat

import androidx.fragment.app.FragmentSavedState
import androidx.fragment.app.LaunchedFragmentSavedState
import androidx.fragment.app.FragmentManagerSavedState

import com.chat.uikit.group.GroupEntity
import com.chat.uikit.group.GroupMemberEntity
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.NumberOptions
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.images.WebImage

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader

import java.util.ArrayList

/**
 * A given type number must name the same class in both methods, so that newArray makes arrays of
 * the class createFromParcel returns.
 */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {

    // Safe-parcel objects are read field by field; the low 16 bits of each header hold the field id.
    override fun createFromParcel(parcel: Parcel): Any {

        // Every listed branch returns, so only numbers with no branch fall through to the
        // SliderSavedState read at the end.
        when (type) {
            // Types 0 and 1 let GroupEntity and GroupMemberEntity read their own fields through
            // their parcel constructors.
            0 -> return GroupEntity(parcel)
            1 -> return GroupMemberEntity(parcel)
            2 -> return MediaBrowserCompat.MediaItem.CREATOR.createFromParcel(parcel)
            // The parcel must hold the framework MediaDescription layout. It is read with that
            // CREATOR and then converted to the compat type.
            3 -> return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel))
            4 -> return MediaMetadataCompat.CREATOR.createFromParcel(parcel)
            5 -> return RatingCompat.CREATOR.createFromParcel(parcel)
            6 -> return android.support.v4.os.ResultReceiver.CREATOR.createFromParcel(parcel)
            7 -> return androidx.activity.result.ActivityResult.CREATOR.createFromParcel(parcel)
            8 -> return androidx.activity.result.IntentSenderRequest.CREATOR.createFromParcel(parcel)
            // Types 9 to 13 hand the parcel to the fragment saved-state classes' own parcel
            // constructors, which read in their own order.
            9 -> return androidx.fragment.app.BackStackRecordSavedState(parcel)
            10 -> return androidx.fragment.app.BackStackSavedState(parcel)
            11 -> return FragmentManagerSavedState(parcel)
            12 -> return FragmentSavedState(parcel)
            13 -> return LaunchedFragmentSavedState(parcel)
            14 -> return com.canhub.cropper.CropSettings(parcel)
            15 -> {
                var value = false
                // validateObjectHeader gives the offset where this object ends. The loop reads one
                // header int and then that field's value until the data position reaches the
                // offset.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    // toChar keeps the low 16 bits, so a header of 0x00040002 gives id 2 and its
                    // boolean is read. Any other id goes to skipUnknownField.
                    if (header.toChar() != '\u0002'){
                        SafeParcelReader.skipUnknownField(parcel, header)
                    }else{
                        // If id 2 appears twice, the later value wins. If it never appears,
                        // FlagOptions gets false.
                        value = SafeParcelReader.readBoolean(parcel, header)
                    }
                }
                // ensureAtEnd fails the read when the last field ran past the end offset.
                SafeParcelReader.ensureAtEnd(parcel, end)
                return com.google.android.gms.cast.framework.FlagOptions(value)
            }
            16 -> {
                // Without field 2, NumberOptions gets 0.
                var value = 0
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    if (header.toChar() != '\u0002'){
                        SafeParcelReader.skipUnknownField(parcel, header)
                    }else{
                        value = SafeParcelReader.readInt(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return NumberOptions(value)
            }
            17 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Each variable starts at the value the constructor receives when its field is
                // missing: null for strings, lists and nested objects, and false, 0 or 0.0
                // otherwise.
                var applicationId : String? = null
                var supportedNamespaces : ArrayList<String>? = null
                var defaultApplication = false
                var defaultOptions : LaunchOptions? = null
                var resumeSavedSession = false
                var notificationOptions : CastMediaOptions? = null
                var alwaysShowStopOnNotification = false
                var connectionSuspensionTimeout = 0.0
                var disableLoggingStats = false
                var enableReconnection = false
                var skipReconnection = false
                var targetActivity : ArrayList<String>? = null
                var extras = false
                var languageCode = 0
                var untetheredApplication = false
                var options : com.google.android.gms.cast.framework.FlagOptions? = null
                var castAppOptions : NumberOptions? = null

                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0002' -> applicationId = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> supportedNamespaces = SafeParcelReader.createStringList(parcel, header)
                        '\u0004' -> defaultApplication = SafeParcelReader.readBoolean(parcel, header)
                        '\u0005' -> defaultOptions = SafeParcelReader.createParcelable(parcel, header,
                            LaunchOptions.CREATOR) as LaunchOptions?
                        '\u0006' -> resumeSavedSession = SafeParcelReader.readBoolean(parcel, header)
                        '\u0007' -> notificationOptions = SafeParcelReader.createParcelable(parcel, header,
                            CastMediaOptions.CREATOR) as CastMediaOptions?
                        '\b' -> alwaysShowStopOnNotification = SafeParcelReader.readBoolean(parcel, header)
                        '\t' -> connectionSuspensionTimeout = SafeParcelReader.readDouble(parcel, header)
                        '\n' -> disableLoggingStats = SafeParcelReader.readBoolean(parcel, header)
                        '\u000B' -> enableReconnection = SafeParcelReader.readBoolean(parcel, header)
                        '\u000C' -> skipReconnection = SafeParcelReader.readBoolean(parcel, header)
                        '\r' -> targetActivity = SafeParcelReader.createStringList(parcel, header)
                        '\u000E' -> extras = SafeParcelReader.readBoolean(parcel, header)
                        '\u000F' -> languageCode = SafeParcelReader.readInt(parcel, header)
                        '\u0010' -> untetheredApplication = SafeParcelReader.readBoolean(parcel, header)
                        '\u0011' -> options = SafeParcelReader.createParcelable(parcel, header,
                            com.google.android.gms.cast.framework.FlagOptions.CREATOR) as com.google.android.gms.cast.framework.FlagOptions?
                        '\u0012' -> castAppOptions = SafeParcelReader.createParcelable(parcel, header,
                            NumberOptions.CREATOR) as NumberOptions?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Arguments follow field ids 2 through 18 in order, so a field added to the loop
                // must also be placed at the matching spot in this call.
                return com.google.android.gms.cast.framework.CastOptionsParcel(
                    applicationId, supportedNamespaces, defaultApplication, defaultOptions,
                    resumeSavedSession, notificationOptions,
                    alwaysShowStopOnNotification, connectionSuspensionTimeout, disableLoggingStats,
                    enableReconnection, skipReconnection, targetActivity, extras,
                    languageCode, untetheredApplication, options, castAppOptions)
            }
            // Field 1 is versionCode and field 2 is the scope string. A missing string fails, as a
            // scope needs one.
            18 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Field 1 is read into versionCode and field 2 into scopeUri, and any other id is
                // skipped.
                var versionCode = 0
                var scopeUri : String? = null
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> scopeUri = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return Scope(scopeUri!!)
            }
            19 -> {
                var connectionResult : ConnectionResult? = null
                // Field 1 is the status code, 2 the message, 3 the PendingIntent and 4 the
                // ConnectionResult. Absent fields leave 0 or null.
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var statusCode = 0
                var statusMessage : String? = null
                var pendingIntent : PendingIntent? = null
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0001' -> statusCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> statusMessage = SafeParcelReader.createString(parcel, header)
                        '\u0003' -> pendingIntent = SafeParcelReader.createParcelable(parcel, header,
                            PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> connectionResult = SafeParcelReader.createParcelable(parcel, header,
                            ConnectionResult.CREATOR) as ConnectionResult?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                // ensureAtEnd runs before the constructor lookup, so a malformed length fails
                // before any reflection is attempted.
                SafeParcelReader.ensureAtEnd(parcel, end)
                // Status takes a connection result only through its package-private constructor.
                return Status::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, String::class.java,
                    PendingIntent::class.java, ConnectionResult::class.java).apply { isAccessible = true }
                    .newInstance(1, statusCode, statusMessage, pendingIntent, connectionResult)
            }
            20 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                // Field 2 carries the Uri, 3 the width and 4 the height. Width and height stay 0
                // when absent.
                var uri : Uri? = null
                var versionCode = 0
                var width = 0
                var height = 0
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> uri = SafeParcelReader.createParcelable(parcel, header, Uri.CREATOR) as Uri?
                        '\u0003' -> width = SafeParcelReader.readInt(parcel, header)
                        '\u0004' -> height = SafeParcelReader.readInt(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // uri!! throws NullPointerException when field 2 is absent, so a WebImage is built
                // only with a Uri.
                return WebImage(uri!!, width, height)
            }
            21 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var statusCode = 0
                var resolution : PendingIntent? = null
                var message : String? = null
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    // Fields 2, 3 and 4 become the status code, resolution and message passed to
                    // ConnectionResult, in that order.
                    when(header.toChar()){
                        '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> statusCode = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> resolution = SafeParcelReader.createParcelable(parcel, header,
                            PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> message = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return ConnectionResult(statusCode, resolution, message)
            }
            22 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var name : String? = null
                var oldVersion = 0
                // version starts at -1, so a parcel without field 3 gives Feature a version of -1.
                // oldVersion falls back to 0.
                var version = -1L
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0001' -> name = SafeParcelReader.createString(parcel, header)
                        '\u0002' -> oldVersion = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> version = SafeParcelReader.readLong(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // name!! requires field 1. For example, a parcel holding only field 1 set to "x"
                // gives Feature("x", 0, -1).
                return Feature(name!!, oldVersion, version)

            }
            23 -> {
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var versionCode = 0
                var resultCode = 0
                var resultIntent: Intent? = null
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    // Fields 1 to 3 go to AuthAccountResult in the same order. The intent stays
                    // null when field 3 is missing.
                    when(header.toChar()){
                        '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> resultCode = SafeParcelReader.readInt(parcel, header)
                        '\u0003' -> resultIntent = SafeParcelReader.createParcelable(parcel, header,
                            Intent.CREATOR) as Intent?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return com.google.android.gms.signin.internal.AuthAccountResult(versionCode, resultCode, resultIntent)
            }
            24 -> {
                var stringList : ArrayList<String>? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                var string : String? = null
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    // Field 1 is a string list and field 2 a string. GrantedScopes receives either
                    // one as null when it is absent.
                    when(header.toChar()){
                        '\u0001' -> stringList = SafeParcelReader.createStringList(parcel, header)
                        '\u0002' -> string = SafeParcelReader.createString(parcel, header)
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return com.google.android.gms.signin.internal.GrantedScopes(stringList, string)
            }
            25 -> {
                var versionCode = 0
                var payload: com.google.android.gms.common.internal.ResolveAccountRequest? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    // Field 2 is a nested ResolveAccountRequest built with its own CREATOR. It and
                    // field 1's versionCode are passed to SignInRequest.
                    when(header.toChar()){
                        '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> payload = SafeParcelReader.createParcelable(parcel, header,
                            com.google.android.gms.common.internal.ResolveAccountRequest.CREATOR) as com.google.android.gms.common.internal.ResolveAccountRequest?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                return com.google.android.gms.signin.internal.SignInRequest(versionCode, payload)
            }
            // Field 2 is a ConnectionResult and field 3 is the ResolveAccountResponse. Either one may be
            // null in the result.
            26 -> {
                var versionCode = 0
                var connectionResult : ConnectionResult? = null
                var response : com.google.android.gms.common.internal.ResolveAccountResponse? = null
                val end = SafeParcelReader.validateObjectHeader(parcel)
                while (parcel.dataPosition() < end){
                    val header = parcel.readInt()
                    when(header.toChar()){
                        '\u0001' -> versionCode = SafeParcelReader.readInt(parcel, header)
                        '\u0002' -> connectionResult = SafeParcelReader.createParcelable(parcel, header,
                            ConnectionResult.CREATOR) as ConnectionResult?
                        '\u0003' -> response = SafeParcelReader.createParcelable(parcel, header,
                            com.google.android.gms.common.internal.ResolveAccountResponse.CREATOR) as com.google.android.gms.common.internal.ResolveAccountResponse?
                        else -> SafeParcelReader.skipUnknownField(parcel, header)
                    }

                }
                SafeParcelReader.ensureAtEnd(parcel, end)
                // versionCode from field 1 goes first, followed by the two nested objects in field
                // order.
                return com.google.android.gms.signin.internal.SignInResponse(versionCode, connectionResult, response)
            }
            27 -> {
                // Type 27 is not a safe-parcel object; it reads two plain ints. Kotlin evaluates
                // arguments left to right, so the first int read becomes create's first argument.
                return com.google.android.material.datepicker.PickerMonth.create(parcel.readInt(), parcel.readInt())
            }
            28 -> {
                return com.google.android.material.navigation.NavigationBarSavedState(parcel)
            }
        }

        // Reached for every type number with no branch above, negatives included. The parcel goes
        // to SliderSavedState with null as the second argument.
        return com.google.android.material.slider.SliderSavedState(parcel, null)
    }

    /**
     * The returned array has the requested size and every slot is null. For example, type 20 with
     * size 3 gives three empty WebImage slots, and a size of 0 gives an empty array.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when(type){
            0 -> arrayOfNulls<GroupEntity>(size)
            1 -> arrayOfNulls<GroupMemberEntity>(size)
            2 -> arrayOfNulls<MediaBrowserCompat.MediaItem>(size)
            3 -> arrayOfNulls<MediaDescriptionCompat>(size)
            4 -> arrayOfNulls<MediaMetadataCompat>(size)
            5 -> arrayOfNulls<RatingCompat>(size)
            6 -> arrayOfNulls<android.support.v4.os.ResultReceiver>(size)
            7 -> arrayOfNulls<androidx.activity.result.ActivityResult>(size)
            8 -> arrayOfNulls<androidx.activity.result.IntentSenderRequest>(size)
            9 -> arrayOfNulls<androidx.fragment.app.BackStackRecordSavedState>(size)
            10 -> arrayOfNulls<androidx.fragment.app.BackStackSavedState>(size)
            11 -> arrayOfNulls<FragmentManagerSavedState>(size)
            12 -> arrayOfNulls<FragmentSavedState>(size)
            13 -> arrayOfNulls<LaunchedFragmentSavedState>(size)
            14 -> arrayOfNulls<com.canhub.cropper.CropSettings>(size)
            15 -> arrayOfNulls<com.google.android.gms.cast.framework.FlagOptions>(size)
            16 -> arrayOfNulls<NumberOptions>(size)
            17 -> arrayOfNulls<com.google.android.gms.cast.framework.CastOptionsParcel>(size)
            18 -> arrayOfNulls<Scope>(size)
            19 -> arrayOfNulls<Status>(size)
            20 -> arrayOfNulls<WebImage>(size)
            21 -> arrayOfNulls<ConnectionResult>(size)
            22 -> arrayOfNulls<Feature>(size)
            23 -> arrayOfNulls<com.google.android.gms.signin.internal.AuthAccountResult>(size)
            24 -> arrayOfNulls<com.google.android.gms.signin.internal.GrantedScopes>(size)
            25 -> arrayOfNulls<com.google.android.gms.signin.internal.SignInRequest>(size)
            26 -> arrayOfNulls<com.google.android.gms.signin.internal.SignInResponse>(size)
            27 -> arrayOfNulls<com.google.android.material.datepicker.PickerMonth>(size)
            28 -> arrayOfNulls<com.google.android.material.navigation.NavigationBarSavedState>(size)
            else -> arrayOfNulls<com.google.android.material.slider.SliderSavedState>(size)
        }
    }
}
