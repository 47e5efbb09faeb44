// Replacement of BadgeView's Badge interface (not served).
package q.rorbin.badgeview;

public interface Badge {
    Badge setBadgeBackgroundColor(int color);

    Badge setBadgeGravity(int gravity);

    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setBadgeNumber(int number);
}
