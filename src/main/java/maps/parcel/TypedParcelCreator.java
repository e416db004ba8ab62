package maps.parcel;

import state.RouteList;
import state.Snapshot;
import state.StringPair;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import app.parcel.SafeParcelsKt;
import config.Settings;
import dynamic.BinderWrapper;
import dynamic.WrappedObject;
import flags.FlagValue;
import flags.PairValue;
import flags.SingleValue;
import mapmodel.BitmapDescriptor;
import mapmodel.LabelStyle;
import mapmodel.LineCap;
import mapmodel.MarkerOptions;
import mapmodel.OptionalNumbers;
import mapmodel.PatternPart;
import mapmodel.StrokeStamp;
import mapmodel.StrokeStyle;
import mapmodel.StyleEntry;
import mapmodel.StyleSegment;
import mapmodel.TextValue;
import mapmodel.TileData;
import mapmodel.VisibleArea;
import results.IntentResult;
import results.NamedList;
import results.WrappedRequest;
import results.WrappedResponse;
import state.EntryState;
import state.RecordState;
import status.StatusInfo;
import views.FloatSavedState;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One creator for many parcelable types; {@code kind} selects which type is read.
 */
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int kind;

    public TypedParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                {
                    ViewState viewState = new ViewState(parcel);
                    viewState.firstText = parcel.readString();
                    viewState.floatValue = parcel.readFloat();
                    viewState.flag = parcel.readInt() == 1;
                    viewState.secondText = parcel.readString();
                    viewState.firstNumber = parcel.readInt();
                    viewState.secondNumber = parcel.readInt();
                    return viewState;
                }
            case 1:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    float zoom = 0.0F;
                    float bearing = 0.0F;
                    LatLng target = null;
                    float tilt = 0.0F;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        SafeParcelsKt.skipField(header, parcel);
                                        continue;
                                    }
                                    bearing = SafeParcelReader.readFloat(parcel, header);
                                    continue;
                                }
                                tilt = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            }
                            zoom = SafeParcelReader.readFloat(parcel, header);
                            continue;
                        }
                        target = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new CameraPosition(target, zoom, tilt, bearing);
                }
            case 2:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    StrokeStamp stamp = null;
                    int firstColor = 0;
                    int secondColor = 0;
                    boolean flag = false;
                    float width = 0.0F;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        if (field != '\u0006') {
                                            SafeParcelsKt.skipField(header, parcel);
                                            continue;
                                        }
                                        stamp = (StrokeStamp) SafeParcelReader.createParcelable(parcel, header, StrokeStamp.CREATOR);
                                        continue;
                                    }
                                    flag = SafeParcelReader.readBoolean(parcel, header);
                                    continue;
                                }
                                secondColor = SafeParcelReader.readInt(parcel, header);
                                continue;
                            }
                            firstColor = SafeParcelReader.readInt(parcel, header);
                            continue;
                        }
                        width = SafeParcelReader.readFloat(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new StrokeStyle(width, firstColor, secondColor, flag, stamp);
                }
            case 3:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    double length = 0.0;
                    StrokeStyle style = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                            }
                            length = SafeParcelReader.readDouble(parcel, header);
                            continue;
                        }
                        style = (StrokeStyle) SafeParcelReader.createParcelable(parcel, header, StrokeStyle.CREATOR);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new StyleSegment(style, length);
                }
            case 4:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    byte[] data = null;
                    int width = 0;
                    int height = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    SafeParcelsKt.skipField(header, parcel);
                                    continue;
                                }
                                data = SafeParcelReader.createByteArray(parcel, header);
                                continue;
                            }
                            height = SafeParcelReader.readInt(parcel, header);
                            continue;
                        }
                        width = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new TileData(data, width, height);
                }
            case 5:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    LatLng firstCorner = null;
                    LatLng secondCorner = null;
                    LatLng thirdCorner = null;
                    LatLng fourthCorner = null;
                    LatLngBounds bounds = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        if (field != '\u0006') {
                                            SafeParcelsKt.skipField(header, parcel);
                                            continue;
                                        }
                                        bounds = (LatLngBounds) SafeParcelReader.createParcelable(parcel, header,
                                                LatLngBounds.CREATOR);
                                        continue;
                                    }
                                    fourthCorner = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                                    continue;
                                }
                                thirdCorner = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                                continue;
                            }
                            secondCorner = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            continue;
                        }
                        firstCorner = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new VisibleArea(firstCorner, secondCorner, thirdCorner, fourthCorner, bounds);
                }
            case 6:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    IBinder iconBinder = null;
                    int type = 0;
                    Float width = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    SafeParcelsKt.skipField(header, parcel);
                                    continue;
                                }
                                width = SafeParcelReader.readFloatObject(parcel, header);
                                continue;
                            }
                            iconBinder = SafeParcelReader.readIBinder(parcel, header);
                            continue;
                        }
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new LineCap(type, iconBinder, width);
                }
            case 7:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    Integer firstInteger = null;
                    Integer secondInteger = null;
                    Float firstFloat = null;
                    Float secondFloat = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                if (field != '\u0003') {
                                    if (field != '\u0004') {
                                        SafeParcelsKt.skipField(header, parcel);
                                        continue;
                                    }
                                    secondFloat = SafeParcelReader.readFloatObject(parcel, header);
                                    continue;
                                }
                                firstFloat = SafeParcelReader.readFloatObject(parcel, header);
                                continue;
                            }
                            secondInteger = SafeParcelReader.readIntegerObject(parcel, header);
                            continue;
                        }
                        firstInteger = SafeParcelReader.readIntegerObject(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new OptionalNumbers(firstInteger, secondInteger, firstFloat, secondFloat);
                }
            case 8:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    int primaryColor = 0;
                    BitmapDescriptor icon = null;
                    int secondaryColor = 0;
                    String text = null;
                    IBinder iconBinder = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        SafeParcelsKt.skipField(header, parcel);
                                        continue;
                                    }
                                    secondaryColor = SafeParcelReader.readInt(parcel, header);
                                    continue;
                                }
                                primaryColor = SafeParcelReader.readInt(parcel, header);
                                continue;
                            }
                            iconBinder = SafeParcelReader.readIBinder(parcel, header);
                            continue;
                        }
                        text = SafeParcelReader.createString(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    LabelStyle labelStyle = new LabelStyle();
                    labelStyle.primaryColor = -5041134;
                    labelStyle.secondaryColor = -16777216;
                    labelStyle.text = text;
                    labelStyle.icon = iconBinder != null ? new BitmapDescriptor(BinderWrapper.fromBinder(iconBinder)) : icon;
                    labelStyle.primaryColor = primaryColor;
                    labelStyle.secondaryColor = secondaryColor;
                    return labelStyle;
                }
            case 9:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    LatLng southwest = null;
                    LatLng northeast = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                            }
                            northeast = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                            continue;
                        }
                        southwest = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new LatLngBounds(southwest, northeast);
                }
            case 10:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    double latitude = 0.0;
                    double longitude = 0.0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                            }
                            longitude = SafeParcelReader.readDouble(parcel, header);
                            continue;
                        }
                        latitude = SafeParcelReader.readDouble(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new LatLng(latitude, longitude);
                }
            case 11:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    String text = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0002') {
                            SafeParcelsKt.skipField(header, parcel);
                            continue;
                        }
                        text = SafeParcelReader.createString(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new TextValue(text);
                }
            case 12:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    boolean draggable = false;
                    boolean visible = false;
                    boolean flat = false;
                    int collisionBehavior = 0;
                    int viewMode = 0;
                    float alpha = 1.0F;
                    float infoWindowAnchorU = 0.5F;
                    LatLng position = null;
                    String title = null;
                    String snippet = null;
                    IBinder iconBinder = null;
                    float anchorU = 0.0F;
                    float anchorV = 0.0F;
                    float rotation = 0.0F;
                    float infoWindowAnchorV = 0.0F;
                    float zIndex = 0.0F;
                    IBinder viewBinder = null;
                    String contentDescription = null;
                    float altitude = 0.0F;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        switch ((char) header) {
                            case '\u0002':
                                position = (LatLng) SafeParcelReader.createParcelable(parcel, header, LatLng.CREATOR);
                                continue;
                            case '\u0003':
                                title = SafeParcelReader.createString(parcel, header);
                                continue;
                            case '\u0004':
                                snippet = SafeParcelReader.createString(parcel, header);
                                continue;
                            case '\u0005':
                                iconBinder = SafeParcelReader.readIBinder(parcel, header);
                                continue;
                            case '\u0006':
                                anchorU = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            case '\u0007':
                                anchorV = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            case '\b':
                                draggable = SafeParcelReader.readBoolean(parcel, header);
                                continue;
                            case '\t':
                                visible = SafeParcelReader.readBoolean(parcel, header);
                                continue;
                            case '\n':
                                flat = SafeParcelReader.readBoolean(parcel, header);
                                continue;
                            case '\u000b':
                                rotation = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            case '\f':
                                infoWindowAnchorU = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            case '\r':
                                infoWindowAnchorV = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            case '\u000e':
                                alpha = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            case '\u000f':
                                zIndex = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            case '\u0011':
                                collisionBehavior = SafeParcelReader.readInt(parcel, header);
                                continue;
                            case '\u0012':
                                viewBinder = SafeParcelReader.readIBinder(parcel, header);
                                continue;
                            case '\u0013':
                                viewMode = SafeParcelReader.readInt(parcel, header);
                                continue;
                            case '\u0014':
                                contentDescription = SafeParcelReader.createString(parcel, header);
                                continue;
                            case '\u0015':
                                altitude = SafeParcelReader.readFloat(parcel, header);
                                continue;
                            default:
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                        }
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    MarkerOptions markerOptions = new MarkerOptions(0);
                    markerOptions.anchorU = 0.5F;
                    markerOptions.anchorV = 1.0F;
                    markerOptions.visible = true;
                    markerOptions.flat = false;
                    markerOptions.rotation = 0.0F;
                    markerOptions.infoWindowAnchorU = 0.5F;
                    markerOptions.infoWindowAnchorV = 0.0F;
                    markerOptions.alpha = 1.0F;
                    markerOptions.collisionBehavior = 0;
                    markerOptions.position = position;
                    markerOptions.title = title;
                    markerOptions.snippet = snippet;
                    if (iconBinder == null) {
                        markerOptions.icon = null;
                    } else {
                        markerOptions.icon = new BitmapDescriptor(BinderWrapper.fromBinder(iconBinder));
                    }
                    markerOptions.anchorU = anchorU;
                    markerOptions.anchorV = anchorV;
                    markerOptions.draggable = draggable;
                    markerOptions.visible = visible;
                    markerOptions.flat = flat;
                    markerOptions.rotation = rotation;
                    markerOptions.infoWindowAnchorU = infoWindowAnchorU;
                    markerOptions.infoWindowAnchorV = infoWindowAnchorV;
                    markerOptions.alpha = alpha;
                    markerOptions.zIndex = zIndex;
                    markerOptions.viewMode = viewMode;
                    markerOptions.collisionBehavior = collisionBehavior;
                    WrappedObject wrappedView = BinderWrapper.fromBinder(viewBinder);
                    markerOptions.iconView = wrappedView == null ? null : (View) BinderWrapper.unwrap(wrappedView);
                    markerOptions.contentDescription = contentDescription;
                    markerOptions.altitude = altitude;
                    return markerOptions;
                }
            case 13:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    Float length = null;
                    int type = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                            }
                            length = SafeParcelReader.readFloatObject(parcel, header);
                            continue;
                        }
                        type = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new PatternPart(type, length);
                }
            case 14:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    LabelStyle style = null;
                    int firstNumber = 0;
                    int secondNumber = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    SafeParcelsKt.skipField(header, parcel);
                                    continue;
                                }
                                style = (LabelStyle) SafeParcelReader.createParcelable(parcel, header, LabelStyle.CREATOR);
                                continue;
                            }
                            secondNumber = SafeParcelReader.readInt(parcel, header);
                            continue;
                        }
                        firstNumber = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new StyleEntry(firstNumber, secondNumber, style);
                }
            case 15:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    IBinder imageBinder = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0002') {
                            SafeParcelsKt.skipField(header, parcel);
                            continue;
                        }
                        imageBinder = SafeParcelReader.readIBinder(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new StrokeStamp(imageBinder);
                }
            case 16:
                {
                    FloatSavedState savedState = new FloatSavedState(parcel);
                    savedState.value = parcel.readFloat();
                    return savedState;
                }
            case 17:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    Intent intent = null;
                    int firstCode = 0;
                    int secondCode = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                if (field != '\u0003') {
                                    SafeParcelsKt.skipField(header, parcel);
                                    continue;
                                }
                                intent = (Intent) SafeParcelReader.createParcelable(parcel, header, Intent.CREATOR);
                                continue;
                            }
                            secondCode = SafeParcelReader.readInt(parcel, header);
                            continue;
                        }
                        firstCode = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new IntentResult(firstCode, secondCode, intent);
                }
            case 18:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    ArrayList items = null;
                    String name = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                            }
                            name = SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        items = SafeParcelReader.createStringList(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new NamedList(name, items);
                }
            case 19:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    com.google.android.gms.common.internal.C_2 payload = null;
                    int version = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                            }
                            payload = (com.google.android.gms.common.internal.C_2) SafeParcelReader.createParcelable(parcel, header,
                                    com.google.android.gms.common.internal.C_2.CREATOR);
                            continue;
                        }
                        version = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new WrappedRequest(version, payload);
                }
            case 20:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    StatusInfo statusInfo = null;
                    int version = 0;
                    com.google.android.gms.common.internal.D_2 payload = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                if (field != '\u0003') {
                                    SafeParcelsKt.skipField(header, parcel);
                                    continue;
                                }
                                payload = (com.google.android.gms.common.internal.D_2) SafeParcelReader.createParcelable(parcel, header,
                                        com.google.android.gms.common.internal.D_2.CREATOR);
                                continue;
                            }
                            statusInfo = (StatusInfo) SafeParcelReader.createParcelable(parcel, header, StatusInfo.CREATOR);
                            continue;
                        }
                        version = SafeParcelReader.readInt(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new WrappedResponse(version, statusInfo, payload);
                }
            case 21:
                return new RecordState(parcel);
            case 22:
                return new EntryState(parcel);
            case 23:
                {
                    StringPair stringPair = new StringPair();
                    stringPair.text = parcel.readString();
                    stringPair.number = parcel.readInt();
                    return stringPair;
                }
            case 24:
                {
                    RouteList routeList = new RouteList();
                    routeList.currentName = null;
                    routeList.keys = new ArrayList<>();
                    routeList.entries = new ArrayList<>();
                    routeList.firstNames = parcel.createStringArrayList();
                    routeList.secondNames = parcel.createStringArrayList();
                    routeList.records = parcel.createTypedArray(RecordState.CREATOR);
                    routeList.index = parcel.readInt();
                    routeList.currentName = parcel.readString();
                    routeList.keys = parcel.createStringArrayList();
                    routeList.entries = parcel.createTypedArrayList(EntryState.CREATOR);
                    routeList.pairs = parcel.createTypedArrayList(StringPair.CREATOR);
                    return routeList;
                }
            case 25:
                return new Snapshot(parcel);
            case 26:
                {
                    Settings settings = new Settings(0);
                    settings.alpha = 0xFF;
                    settings.firstCount = -2;
                    settings.secondCount = -2;
                    settings.visible = Boolean.TRUE;
                    settings.value = parcel.readInt();
                    settings.firstOption = (Integer) parcel.readSerializable();
                    settings.secondOption = (Integer) parcel.readSerializable();
                    settings.thirdOption = (Integer) parcel.readSerializable();
                    settings.fourthOption = (Integer) parcel.readSerializable();
                    settings.fifthOption = (Integer) parcel.readSerializable();
                    settings.sixthOption = (Integer) parcel.readSerializable();
                    settings.seventhOption = (Integer) parcel.readSerializable();
                    settings.alpha = parcel.readInt();
                    settings.firstCount = parcel.readInt();
                    settings.secondCount = parcel.readInt();
                    settings.description = parcel.readString();
                    settings.descriptionValue = parcel.readInt();
                    settings.eighthOption = (Integer) parcel.readSerializable();
                    settings.ninthOption = (Integer) parcel.readSerializable();
                    settings.tenthOption = (Integer) parcel.readSerializable();
                    settings.eleventhOption = (Integer) parcel.readSerializable();
                    settings.twelfthOption = (Integer) parcel.readSerializable();
                    settings.thirteenthOption = (Integer) parcel.readSerializable();
                    settings.fourteenthOption = (Integer) parcel.readSerializable();
                    settings.visible = (Boolean) parcel.readSerializable();
                    settings.locale = (Locale) parcel.readSerializable();
                    return settings;
                }
            case 27:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    String text = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0001') {
                            SafeParcelsKt.skipField(header, parcel);
                            continue;
                        }
                        text = SafeParcelReader.createString(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new SingleValue(text);
                }
            case 28:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    String first = null;
                    String second = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                SafeParcelsKt.skipField(header, parcel);
                                continue;
                            }
                            second = SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        first = SafeParcelReader.createString(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new PairValue(first, second);
                }
            default:
                {
                    int end = SafeParcelReader.validateObjectHeader(parcel);
                    String first = null;
                    String second = null;
                    String third = null;
                    String fourth = null;
                    boolean flag = false;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                if (field != '\u0004') {
                                    if (field != '\u0005') {
                                        if (field != '\u0006') {
                                            SafeParcelsKt.skipField(header, parcel);
                                            continue;
                                        }
                                        fourth = SafeParcelReader.createString(parcel, header);
                                        continue;
                                    }
                                    flag = SafeParcelReader.readBoolean(parcel, header);
                                    continue;
                                }
                                third = SafeParcelReader.createString(parcel, header);
                                continue;
                            }
                            second = SafeParcelReader.createString(parcel, header);
                            continue;
                        }
                        first = SafeParcelReader.createString(parcel, header);
                    }
                    SafeParcelReader.ensureAtEnd(parcel, end);
                    return new FlagValue(first, second, third, fourth, flag);
                }
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new ViewState[size];
            case 1:
                return new CameraPosition[size];
            case 2:
                return new StrokeStyle[size];
            case 3:
                return new StyleSegment[size];
            case 4:
                return new TileData[size];
            case 5:
                return new VisibleArea[size];
            case 6:
                return new LineCap[size];
            case 7:
                return new OptionalNumbers[size];
            case 8:
                return new LabelStyle[size];
            case 9:
                return new LatLngBounds[size];
            case 10:
                return new LatLng[size];
            case 11:
                return new TextValue[size];
            case 12:
                return new MarkerOptions[size];
            case 13:
                return new PatternPart[size];
            case 14:
                return new StyleEntry[size];
            case 15:
                return new StrokeStamp[size];
            case 16:
                return new FloatSavedState[size];
            case 17:
                return new IntentResult[size];
            case 18:
                return new NamedList[size];
            case 19:
                return new WrappedRequest[size];
            case 20:
                return new WrappedResponse[size];
            case 21:
                return new RecordState[size];
            case 22:
                return new EntryState[size];
            case 23:
                return new StringPair[size];
            case 24:
                return new RouteList[size];
            case 25:
                return new Snapshot[size];
            case 26:
                return new Settings[size];
            case 27:
                return new SingleValue[size];
            case 28:
                return new PairValue[size];
            default:
                return new FlagValue[size];
        }
    }
}
