package maps.parcel;

import state.RouteList;
import state.Snapshot;
import state.StringPair;

import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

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
                    int end = io.sentry.config.a.R(parcel);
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
                                        io.sentry.config.a.O(header, parcel);
                                        continue;
                                    }
                                    bearing = io.sentry.config.a.F(header, parcel);
                                    continue;
                                }
                                tilt = io.sentry.config.a.F(header, parcel);
                                continue;
                            }
                            zoom = io.sentry.config.a.F(header, parcel);
                            continue;
                        }
                        target = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new CameraPosition(target, zoom, tilt, bearing);
                }
            case 2:
                {
                    int end = io.sentry.config.a.R(parcel);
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
                                            io.sentry.config.a.O(header, parcel);
                                            continue;
                                        }
                                        stamp = (StrokeStamp) io.sentry.config.a.j(parcel, header, StrokeStamp.CREATOR);
                                        continue;
                                    }
                                    flag = io.sentry.config.a.A(header, parcel);
                                    continue;
                                }
                                secondColor = io.sentry.config.a.I(header, parcel);
                                continue;
                            }
                            firstColor = io.sentry.config.a.I(header, parcel);
                            continue;
                        }
                        width = io.sentry.config.a.F(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new StrokeStyle(width, firstColor, secondColor, flag, stamp);
                }
            case 3:
                {
                    int end = io.sentry.config.a.R(parcel);
                    double length = 0.0;
                    StrokeStyle style = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                io.sentry.config.a.O(header, parcel);
                                continue;
                            }
                            length = io.sentry.config.a.D(header, parcel);
                            continue;
                        }
                        style = (StrokeStyle) io.sentry.config.a.j(parcel, header, StrokeStyle.CREATOR);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new StyleSegment(style, length);
                }
            case 4:
                {
                    int end = io.sentry.config.a.R(parcel);
                    byte[] data = null;
                    int width = 0;
                    int height = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    io.sentry.config.a.O(header, parcel);
                                    continue;
                                }
                                data = io.sentry.config.a.h(header, parcel);
                                continue;
                            }
                            height = io.sentry.config.a.I(header, parcel);
                            continue;
                        }
                        width = io.sentry.config.a.I(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new TileData(data, width, height);
                }
            case 5:
                {
                    int end = io.sentry.config.a.R(parcel);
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
                                            io.sentry.config.a.O(header, parcel);
                                            continue;
                                        }
                                        bounds = (LatLngBounds) io.sentry.config.a.j(parcel, header,
                                                LatLngBounds.CREATOR);
                                        continue;
                                    }
                                    fourthCorner = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                                    continue;
                                }
                                thirdCorner = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                                continue;
                            }
                            secondCorner = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                            continue;
                        }
                        firstCorner = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new VisibleArea(firstCorner, secondCorner, thirdCorner, fourthCorner, bounds);
                }
            case 6:
                {
                    int end = io.sentry.config.a.R(parcel);
                    IBinder iconBinder = null;
                    int type = 0;
                    Float width = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    io.sentry.config.a.O(header, parcel);
                                    continue;
                                }
                                width = io.sentry.config.a.G(header, parcel);
                                continue;
                            }
                            iconBinder = io.sentry.config.a.H(header, parcel);
                            continue;
                        }
                        type = io.sentry.config.a.I(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new LineCap(type, iconBinder, width);
                }
            case 7:
                {
                    int end = io.sentry.config.a.R(parcel);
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
                                        io.sentry.config.a.O(header, parcel);
                                        continue;
                                    }
                                    secondFloat = io.sentry.config.a.G(header, parcel);
                                    continue;
                                }
                                firstFloat = io.sentry.config.a.G(header, parcel);
                                continue;
                            }
                            secondInteger = io.sentry.config.a.J(header, parcel);
                            continue;
                        }
                        firstInteger = io.sentry.config.a.J(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new OptionalNumbers(firstInteger, secondInteger, firstFloat, secondFloat);
                }
            case 8:
                {
                    int end = io.sentry.config.a.R(parcel);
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
                                        io.sentry.config.a.O(header, parcel);
                                        continue;
                                    }
                                    secondaryColor = io.sentry.config.a.I(header, parcel);
                                    continue;
                                }
                                primaryColor = io.sentry.config.a.I(header, parcel);
                                continue;
                            }
                            iconBinder = io.sentry.config.a.H(header, parcel);
                            continue;
                        }
                        text = io.sentry.config.a.k(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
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
                    int end = io.sentry.config.a.R(parcel);
                    LatLng southwest = null;
                    LatLng northeast = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                io.sentry.config.a.O(header, parcel);
                                continue;
                            }
                            northeast = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                            continue;
                        }
                        southwest = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new LatLngBounds(southwest, northeast);
                }
            case 10:
                {
                    int end = io.sentry.config.a.R(parcel);
                    double latitude = 0.0;
                    double longitude = 0.0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                io.sentry.config.a.O(header, parcel);
                                continue;
                            }
                            longitude = io.sentry.config.a.D(header, parcel);
                            continue;
                        }
                        latitude = io.sentry.config.a.D(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new LatLng(latitude, longitude);
                }
            case 11:
                {
                    int end = io.sentry.config.a.R(parcel);
                    String text = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0002') {
                            io.sentry.config.a.O(header, parcel);
                            continue;
                        }
                        text = io.sentry.config.a.k(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new TextValue(text);
                }
            case 12:
                {
                    int end = io.sentry.config.a.R(parcel);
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
                                position = (LatLng) io.sentry.config.a.j(parcel, header, LatLng.CREATOR);
                                continue;
                            case '\u0003':
                                title = io.sentry.config.a.k(header, parcel);
                                continue;
                            case '\u0004':
                                snippet = io.sentry.config.a.k(header, parcel);
                                continue;
                            case '\u0005':
                                iconBinder = io.sentry.config.a.H(header, parcel);
                                continue;
                            case '\u0006':
                                anchorU = io.sentry.config.a.F(header, parcel);
                                continue;
                            case '\u0007':
                                anchorV = io.sentry.config.a.F(header, parcel);
                                continue;
                            case '\b':
                                draggable = io.sentry.config.a.A(header, parcel);
                                continue;
                            case '\t':
                                visible = io.sentry.config.a.A(header, parcel);
                                continue;
                            case '\n':
                                flat = io.sentry.config.a.A(header, parcel);
                                continue;
                            case '\u000b':
                                rotation = io.sentry.config.a.F(header, parcel);
                                continue;
                            case '\f':
                                infoWindowAnchorU = io.sentry.config.a.F(header, parcel);
                                continue;
                            case '\r':
                                infoWindowAnchorV = io.sentry.config.a.F(header, parcel);
                                continue;
                            case '\u000e':
                                alpha = io.sentry.config.a.F(header, parcel);
                                continue;
                            case '\u000f':
                                zIndex = io.sentry.config.a.F(header, parcel);
                                continue;
                            case '\u0011':
                                collisionBehavior = io.sentry.config.a.I(header, parcel);
                                continue;
                            case '\u0012':
                                viewBinder = io.sentry.config.a.H(header, parcel);
                                continue;
                            case '\u0013':
                                viewMode = io.sentry.config.a.I(header, parcel);
                                continue;
                            case '\u0014':
                                contentDescription = io.sentry.config.a.k(header, parcel);
                                continue;
                            case '\u0015':
                                altitude = io.sentry.config.a.F(header, parcel);
                                continue;
                            default:
                                io.sentry.config.a.O(header, parcel);
                                continue;
                        }
                    }
                    io.sentry.config.a.q(end, parcel);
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
                    int end = io.sentry.config.a.R(parcel);
                    Float length = null;
                    int type = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                io.sentry.config.a.O(header, parcel);
                                continue;
                            }
                            length = io.sentry.config.a.G(header, parcel);
                            continue;
                        }
                        type = io.sentry.config.a.I(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new PatternPart(type, length);
                }
            case 14:
                {
                    int end = io.sentry.config.a.R(parcel);
                    LabelStyle style = null;
                    int firstNumber = 0;
                    int secondNumber = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0002') {
                            if (field != '\u0003') {
                                if (field != '\u0004') {
                                    io.sentry.config.a.O(header, parcel);
                                    continue;
                                }
                                style = (LabelStyle) io.sentry.config.a.j(parcel, header, LabelStyle.CREATOR);
                                continue;
                            }
                            secondNumber = io.sentry.config.a.I(header, parcel);
                            continue;
                        }
                        firstNumber = io.sentry.config.a.I(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new StyleEntry(firstNumber, secondNumber, style);
                }
            case 15:
                {
                    int end = io.sentry.config.a.R(parcel);
                    IBinder imageBinder = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0002') {
                            io.sentry.config.a.O(header, parcel);
                            continue;
                        }
                        imageBinder = io.sentry.config.a.H(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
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
                    int end = io.sentry.config.a.R(parcel);
                    Intent intent = null;
                    int firstCode = 0;
                    int secondCode = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                if (field != '\u0003') {
                                    io.sentry.config.a.O(header, parcel);
                                    continue;
                                }
                                intent = (Intent) io.sentry.config.a.j(parcel, header, Intent.CREATOR);
                                continue;
                            }
                            secondCode = io.sentry.config.a.I(header, parcel);
                            continue;
                        }
                        firstCode = io.sentry.config.a.I(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new IntentResult(firstCode, secondCode, intent);
                }
            case 18:
                {
                    int end = io.sentry.config.a.R(parcel);
                    ArrayList items = null;
                    String name = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                io.sentry.config.a.O(header, parcel);
                                continue;
                            }
                            name = io.sentry.config.a.k(header, parcel);
                            continue;
                        }
                        items = io.sentry.config.a.m(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new NamedList(name, items);
                }
            case 19:
                {
                    int end = io.sentry.config.a.R(parcel);
                    com.google.android.gms.common.internal.C_2 payload = null;
                    int version = 0;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                io.sentry.config.a.O(header, parcel);
                                continue;
                            }
                            payload = (com.google.android.gms.common.internal.C_2) io.sentry.config.a.j(parcel, header,
                                    com.google.android.gms.common.internal.C_2.CREATOR);
                            continue;
                        }
                        version = io.sentry.config.a.I(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new WrappedRequest(version, payload);
                }
            case 20:
                {
                    int end = io.sentry.config.a.R(parcel);
                    StatusInfo statusInfo = null;
                    int version = 0;
                    com.google.android.gms.common.internal.D_2 payload = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                if (field != '\u0003') {
                                    io.sentry.config.a.O(header, parcel);
                                    continue;
                                }
                                payload = (com.google.android.gms.common.internal.D_2) io.sentry.config.a.j(parcel, header,
                                        com.google.android.gms.common.internal.D_2.CREATOR);
                                continue;
                            }
                            statusInfo = (StatusInfo) io.sentry.config.a.j(parcel, header, StatusInfo.CREATOR);
                            continue;
                        }
                        version = io.sentry.config.a.I(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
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
                    int end = io.sentry.config.a.R(parcel);
                    String text = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        if ((char) header != '\u0001') {
                            io.sentry.config.a.O(header, parcel);
                            continue;
                        }
                        text = io.sentry.config.a.k(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new SingleValue(text);
                }
            case 28:
                {
                    int end = io.sentry.config.a.R(parcel);
                    String first = null;
                    String second = null;
                    while (parcel.dataPosition() < end) {
                        int header = parcel.readInt();
                        char field = (char) header;
                        if (field != '\u0001') {
                            if (field != '\u0002') {
                                io.sentry.config.a.O(header, parcel);
                                continue;
                            }
                            second = io.sentry.config.a.k(header, parcel);
                            continue;
                        }
                        first = io.sentry.config.a.k(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
                    return new PairValue(first, second);
                }
            default:
                {
                    int end = io.sentry.config.a.R(parcel);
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
                                            io.sentry.config.a.O(header, parcel);
                                            continue;
                                        }
                                        fourth = io.sentry.config.a.k(header, parcel);
                                        continue;
                                    }
                                    flag = io.sentry.config.a.A(header, parcel);
                                    continue;
                                }
                                third = io.sentry.config.a.k(header, parcel);
                                continue;
                            }
                            second = io.sentry.config.a.k(header, parcel);
                            continue;
                        }
                        first = io.sentry.config.a.k(header, parcel);
                    }
                    io.sentry.config.a.q(end, parcel);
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
