/* Stand-in for the AndEngine interface of the same name: a particle setting (no rendering). */
package org.anddev.andengine.entity.particle.modifier;

public interface IParticleInitializer {
}
