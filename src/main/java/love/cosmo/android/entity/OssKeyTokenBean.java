/*
 * Declares no members of its own, so all its state and behavior come from BaseEntity.
 */
package love.cosmo.android.entity;

public class OssKeyTokenBean extends BaseEntity {
}
