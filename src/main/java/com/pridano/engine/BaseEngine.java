/*
 * Abstract libGDX application core that keeps every shared engine service on one static instance,
 * reached through static helpers. The constructor calls the subclass hooks setupGameOptions and
 * setupAssets and records the instance; create then builds the camera, batch, tween and resource
 * managers and queues every asset descriptor for loading. Until the splash loading reports loaded,
 * render draws only the loading screen. The splash's completion callback initialises the
 * ResourceManager and the transition, then calls onLoadResourceComplete. After that, each frame
 * updates updatables, tweens, flash objects, the main screen and the popup when not paused, then
 * draws either the running transition or the screen plus popup.
 */
package com.pridano.engine;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Plane;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Ray;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.pridano.engine.accelerometer.AccelerometerController;
import com.pridano.engine.accessor.ActorAccessor;
import com.pridano.engine.accessor.CameraAccessor;
import com.pridano.engine.accessor.SpriteAccessor;
import com.pridano.engine.actionresolver.ActionResolver;
import com.pridano.engine.effect.FlashObjectManager;
import com.pridano.engine.fps.TnFPSLogger;
import com.pridano.engine.load.Loading;
import com.pridano.engine.load.SplashLoading;
import com.pridano.engine.resource.AssetPackage;
import com.pridano.engine.resource.LanguagesManager;
import com.pridano.engine.resource.MusicManager;
import com.pridano.engine.resource.ResourceManager;
import com.pridano.engine.resource.SoundManager;
import com.pridano.engine.service.PeriodUpdatable;
import com.pridano.engine.service.Updatable;
import com.pridano.engine.transition.TransitionFactory;
import com.pridano.engine.transition.TransitionType;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class BaseEngine extends ApplicationAdapter {
	/**
	 * Set by the constructor and cleared in dispose. Every static helper dereferences it, so they
	 * work only between those two points.
	 */
	private static BaseEngine instance = null;

	public TnCamera defaultCamera;
	public AssetManager assetManager;
	public ShapeRenderer shapeRenderer;
	public SpriteBatch batch;
	public Screen mainScreen;
	public PopupLayer popupLayer;
	public ResourceManager resourceManager;
	public SoundManager soundManager;
	public MusicManager musicManager;
	public BitmapFont defaultFont;
	public TweenManager tweenManager;
	public FlashObjectManager flashObjectManager;

	private TnFPSLogger fpsLogger;

	public AccelerometerController accelerController;

	private boolean running = true;

	/**
	 * Per-frame callbacks keyed by id. create replaces this map, so entries added between
	 * construction and create are dropped.
	 */
	private Map<String, Updatable> updatables = new HashMap<String, Updatable>();

	public float screenWidth;
	public float screenHeight;
	public float scaleX;
	public float scaleY;

	private Loading startupLoading;

	private Preferences preference;

	private boolean isSoundOn = true;

	public LanguagesManager languagesManager;

	public GameOptions gameOptions = new GameOptions();

	public Transition transition;

	public AssetPackage assetPackage;

	public ActionResolver actionResolver;

	@SuppressWarnings("unchecked")
	public static final <T extends BaseEngine> T get() {
		return (T) instance;
	}

	/**
	 * These hooks run inside the superclass constructor, before a subclass's own field
	 * initialisers have run. setupGameOptions fills the gameOptions already created at
	 * declaration, and setupAssets returns the package that create queues.
	 */
	public BaseEngine(ActionResolver actionResolver) {
		setupGameOptions(gameOptions);

		assetPackage = setupAssets();

		this.actionResolver = actionResolver;

		instance = this;
	}

	@Override
	public void create() {
		super.create();

		// The back key is captured so it reaches the game rather than the system's default back
		// handling.
		Gdx.input.setCatchBackKey(true);

		// calcScreenSize divides by the design size set in setupGameOptions. A 1280x720 screen
		// with an 800x480 design gives scaleX 1.6 and scaleY 1.5; a zero design size yields
		// Infinity or NaN.
		calcScreenSize();

		// shape renderer
		shapeRenderer = new ShapeRenderer();

		// create asset manager
		assetManager = new AssetManager();

		// create camera
		defaultCamera = new TnCamera(screenWidth, screenHeight);

		// Initialize sprite batch
		batch = new SpriteBatch();

		defaultFont = new BitmapFont();

		// fpsLogger exists only when this flag is set, and render checks the same flag before
		// using it.
		if (gameOptions.enableFpsLogger) {
			fpsLogger = new TnFPSLogger();
		}

		setupTweenEngine();

		flashObjectManager = new FlashObjectManager();

		if (gameOptions.enableAccelerator) {
			accelerController = new AccelerometerController(gameOptions.acceSensityX, gameOptions.acceSensityY, gameOptions.acceInvert);
		}

		// The preferences file is named by getAppName, and the sound flag defaults to on when it
		// was never stored.
		preference = Gdx.app.getPreferences(getAppName());

		isSoundOn = preference.getBoolean("soundOn", true);

		resourceManager = new ResourceManager();
		soundManager = new SoundManager();
		musicManager = new MusicManager();
		languagesManager = new LanguagesManager();

		updatables = new HashMap<String, Updatable>();

		startupLoading = new SplashLoading();
		startupLoading.setLoaded(false);
		// The callback runs once the splash loading completes. Only then is the ResourceManager
		// initialised from the assetManager and a Transparent transition created, so render's
		// later transition.isTransiting() has a non-null transition to call.
		startupLoading.setLoadingComplete(new Loading.LoadingComplete() {

			@Override
			public void onReady() {
				resourceManager.init(assetManager, assetPackage);

				transition = TransitionFactory.getTransitionScene(TransitionType.Transparent);

				// initial game play
				onLoadResourceComplete();
			}
		});

		// Prepare loading game resources
		for (AssetDescriptor asset : assetPackage.getDescriptors())
			assetManager.load(asset);
	}

	@Override
	public final void render() {
		// Clear screen
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// delta is the last frame's duration in seconds.
		float delta = Gdx.graphics.getDeltaTime();

		// Update camera
		defaultCamera.update();

		// The batch gets the camera matrix recomputed on the line above, so sprites drawn this
		// frame follow any camera move.
		batch.setProjectionMatrix(defaultCamera.combined);

		// Before loading finishes, no updatable, tween or screen is touched; only the loading
		// screen is drawn.
		if (startupLoading.isLoaded()) {
			// While paused, the update half is skipped but the current frame is still drawn.
			if (running) {
				Collection<Updatable> values = updatables.values();
				for (Updatable updatable : values) {
					updatable.update(delta);
				}

				// The tween manager is advanced in milliseconds, so tween durations run on that
				// scale: a 0.016 s frame advances tweens by 16.
				tweenManager.update(delta * 1000);
				flashObjectManager.update(delta);

				// Update main screen
				if (mainScreen != null) {
					mainScreen.update(delta);
				}

				if (popupLayer != null) {
					popupLayer.update(delta);
				}
			}

			// Render main screen
			if (transition.isTransiting()) {
				transition.render(delta);
			} else {
				mainScreen.render(delta);
				if (popupLayer != null) {
					popupLayer.render(delta);
				}
			}

			if (gameOptions.enableFpsLogger) {
				fpsLogger.render(delta);
			}
		} else {
			this.startupLoading.render(delta);
		}
	}

	public abstract String getAppName();

	/**
	 * setup game assets
	 */
	public abstract AssetPackage setupAssets();

	/**
	 * setup game options
	 * 
	 * @param options
	 */
	public abstract void setupGameOptions(GameOptions options);

	/**
	 * define logic when after load all resources.
	 */
	public abstract void onLoadResourceComplete();

	@Override
	public final void pause() {
		// Flushing here persists the sound setting that toggleSound only writes into the
		// preferences.
		preference.flush();
		doPause();
		super.pause();
	}

	@Override
	public final void resume() {
		doResume();
		super.resume();
	}

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);

		this.screenWidth = width;
		this.screenHeight = height;

		// calcScreenSize rereads the size from Gdx.graphics and recomputes both scale factors.
		calcScreenSize();

		defaultCamera.resize(width, height);

		if (mainScreen != null) {
			mainScreen.resize(width, height);
		}
	}

	@Override
	public void dispose() {
		// An exception at any step ends the sequence there and is discarded, so the remaining
		// resources are not released.
		try {
			preference.flush();

			flashObjectManager.clearAll();

			if (mainScreen != null) {
				mainScreen.dispose();
			}

			tweenManager.killAll();
			if (shapeRenderer != null) {
				shapeRenderer.dispose();
				shapeRenderer = null;
			}

			if (soundManager != null) {
				soundManager.dispose();
				soundManager = null;
			}

			if (musicManager != null) {
				musicManager.dispose();
				musicManager = null;
			}

			// Dispose loading screen
			if (startupLoading != null) {
				// finishLoading blocks until every queued asset is loaded before the loading
				// screen is disposed.
				if (!startupLoading.finished()) {
					// Wait for finish loading
					assetManager.finishLoading();
				}
				startupLoading.dispose();
				startupLoading = null;
			}

			// Dispose all batches
			if (batch != null) {
				batch.dispose();
				batch = null;
			}

			// Invalidate loaded textures
			Texture.invalidateAllTextures(Gdx.app);

			assetManager.dispose();
			assetManager = null;
			defaultCamera = null;

			// After this line, every static helper that dereferences instance throws
			// NullPointerException.
			instance = null;
			super.dispose();
		} catch (Exception e) {
		}
	}

	/**
	 * Clears running, which stops the update half of render, and pauses tweens, flash objects and
	 * the main screen. It needs create to have run, because tweenManager and flashObjectManager
	 * are built there.
	 */
	public static final void doPause() {
		instance.running = false;
		instance.tweenManager.pause();
		instance.flashObjectManager.pause();
		if (instance.mainScreen != null) {
			instance.mainScreen.pause(true);
		}
	}

	public static final void doResume() {
		instance.running = true;
		instance.tweenManager.resume();
		instance.flashObjectManager.resume();
		if (instance.mainScreen != null) {
			instance.mainScreen.resume(true);
		}
	}

	public static final boolean isPause() {
		return !instance.running;
	}

	private static Ray ray = null;
	/**
	 * Points (1,0,0) and (1,1,0) lie in the XY plane z=0, so picks are projected onto z=0.
	 */
	private static final Plane xyPlane = new Plane(new Vector3(0, 1, 0), new Vector3(1, 0, 0), new Vector3(1, 1, 0));
	private static final Vector3 intersection = new Vector3();

	/**
	 * Casts a pick ray from screen pixel (x, y) through defaultCamera and returns the point where
	 * the ray meets the z=0 plane. ray and intersection are shared static objects, so calls must
	 * come from one thread; the result is copied into a new Vector2.
	 */
	public static final Vector2 screenToWorld(int x, int y) {
		ray = instance.defaultCamera.getPickRay(x, y);
		Intersector.intersectRayPlane(ray, xyPlane, intersection);
		return new Vector2(intersection.x, intersection.y);
	}

	/**
	 * registerAccessor is static in the tween library, so these accessors let any tween animate
	 * the camera, sprites and actors.
	 */
	private void setupTweenEngine() {
		// Init tween engine
		tweenManager = new TweenManager();
		Tween.registerAccessor(TnCamera.class, new CameraAccessor());
		Tween.registerAccessor(Sprite.class, new SpriteAccessor());
		Tween.registerAccessor(Actor.class, new ActorAccessor());
	}

	private void calcScreenSize() {
		screenWidth = Gdx.graphics.getWidth();
		screenHeight = Gdx.graphics.getHeight();

		// Calc scale
		scaleX = screenWidth / gameOptions.defaultWidth;
		scaleY = screenHeight / gameOptions.defaultHeight;
	}

	/**
	 * Uses a Transparent transition and, through the next overload, a duration of 500.
	 */
	public static final void setMainScene(Screen scene) {
		setMainScene(scene, TransitionType.Transparent);
	}

	public static final void setMainScene(Screen scene, TransitionType transitionType) {
		setMainScene(scene, transitionType, 500);
	}

	public static final void setMainScene(Screen scene, TransitionType transitionType, int duration) {
		// init and resize run on every call, even when the switch below is skipped because a
		// transition is running or scene is already the main screen.
		scene.init();
		scene.resize((int) instance.screenWidth, (int) instance.screenHeight);

		if (!instance.transition.isTransiting() && instance.mainScreen != scene) {
			instance.transition = TransitionFactory.getTransitionScene(transitionType);

			// Kills all running tweens, clears flash objects and detaches input before handing the
			// old and new screens to the transition. mainScreen itself is not assigned here;
			// setMainScreenDirect assigns it.
			instance.tweenManager.killAll();
			instance.flashObjectManager.clearAll();

			Gdx.input.setInputProcessor(null);

			instance.transition.transition(instance.mainScreen, scene, duration);
		}
	}

	/**
	 * Replaces any current popup reference without hiding or disposing the old popup, and sends
	 * input only to the new one.
	 */
	public static final void openPopup(PopupLayer scene) {
		scene.init();
		scene.show();
		instance.popupLayer = scene;
		Gdx.input.setInputProcessor(instance.popupLayer.getInputProcessor());
	}

	/**
	 * Requires an open popup, because popupLayer is dereferenced without a check; input goes back
	 * to the main screen.
	 */
	public static final void closePopup() {
		instance.popupLayer.hide();
		instance.popupLayer.dispose();
		instance.popupLayer = null;
		Gdx.input.setInputProcessor(instance.mainScreen.getInputProcessor());
	}

	public static final Texture createScreenShot(Screen screen, FrameBuffer frameBuffer) {
		// begin screenshot, now everything we draw will be drawn to this
		frameBuffer.begin();
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// The screen is drawn with delta 0 into the frame buffer, and the returned texture belongs
		// to that frame buffer.
		screen.render(0);
		frameBuffer.end();

		return frameBuffer.getColorBufferTexture();
	}

	protected static final void setMainScreenDirect(Screen scene) {
		instance.mainScreen = scene;
	}

	/**
	 * If the id already holds a PeriodUpdatable, it is kept and restarted if stopped, ignoring the
	 * argument; any other existing entry is replaced by the new one.
	 */
	public static final void addUpdatable(String id, Updatable updatable) {
		Object obj = instance.updatables.get(id);
		if (obj != null) {
			if (obj instanceof PeriodUpdatable) {
				PeriodUpdatable periodObj = (PeriodUpdatable) obj;
				if (!periodObj.isStart()) {
					periodObj.go();
				}
				updatable = periodObj;
			}
		} else {
			// With no entry under this id, a PeriodUpdatable is started on insertion unless it is
			// already started.
			if (updatable instanceof PeriodUpdatable) {
				PeriodUpdatable periodObj = (PeriodUpdatable) updatable;
				if (!periodObj.isStart()) {
					periodObj.go();
				}
			}
		}
		instance.updatables.put(id, updatable);
	}

	public static final void removeUpdatable(String id) {
		instance.updatables.remove(id);
	}

	/**
	 * The cast is unchecked, so a name that maps to another type fails where the caller assigns
	 * the result.
	 */
	@SuppressWarnings("unchecked")
	public static final <T> T resource(String name) {
		return (T) instance.resourceManager.get(name);
	}

	public static final <T> T resource(String name, Class<T> clazz) {
		return instance.resourceManager.get(name);
	}

	/**
	 * The typed helpers below do the same lookup, with the cast chosen by the declared return
	 * type.
	 */
	public static final TextureRegion textureRegion(String name) {
		return resource(name);
	}

	public static final Texture texture(String name) {
		return resource(name);
	}

	public static final BitmapFont font(String name) {
		return resource(name);
	}

	public static final Pixmap pixmap(String name) {
		return resource(name);
	}

	public static final Skin skin(String name) {
		return resource(name);
	}

	public static final ParticleEffect particle(String name) {
		return resource(name);
	}

	public static final Color color(String name) {
		return resource(name);
	}

	/**
	 * Builds and caches an animation frame list. On the first call, prefix run with number 3 loads
	 * run1, run2 and run3 and stores the array under animName; later calls return the cached array
	 * and ignore prefixName and number.
	 */
	public static final Array<TextureRegion> getRegions(String animName, String prefixName, int number) {
		Array<TextureRegion> keyFrame = resource(animName);

		if (keyFrame == null) {
			keyFrame = new Array<TextureRegion>();
			for (int i = 0; i < number; i++) {
				keyFrame.add(textureRegion(prefixName + (i + 1)));
			}
			addResource(animName, keyFrame);
		}
		return keyFrame;
	}

	public static final void addResource(String name, Object resource) {
		instance.resourceManager.addObject(name, resource);
	}

	public static TnCamera getDefaultCamera() {
		return instance.defaultCamera;
	}

	public static AssetManager getAssetManager() {
		return instance.assetManager;
	}

	public static SpriteBatch getBatch() {
		return instance.batch;
	}

	public static Screen getMainScreen() {
		return instance.mainScreen;
	}

	public static ShapeRenderer getShapeRenderer() {
		return instance.shapeRenderer;
	}

	public static SoundManager getSoundManager() {
		return instance.soundManager;
	}

	public static MusicManager getMusicManager() {
		return instance.musicManager;
	}

	public static LanguagesManager getLanguagesManager() {
		return instance.languagesManager;
	}

	public static TweenManager getTweenManager() {
		return instance.tweenManager;
	}

	public static FlashObjectManager getFlashObjectManager() {
		return instance.flashObjectManager;
	}

	public static float screenWidth() {
		return instance.screenWidth;
	}

	public static float screenHeight() {
		return instance.screenHeight;
	}

	public static float scaleX() {
		return instance.scaleX;
	}

	public static float scaleY() {
		return instance.scaleY;
	}

	public static final Preferences getPreference() {
		return instance.preference;
	}

	public static final AccelerometerController getAccelerometer() {
		return instance.accelerController;
	}

	public static final boolean isSoundOn() {
		return instance.isSoundOn;
	}

	public static final void toggleSound() {
		// The new value is written to the preferences but reaches storage only when pause or
		// dispose flushes them.
		instance.isSoundOn = !instance.isSoundOn;
		instance.preference.putBoolean("soundOn", instance.isSoundOn);
	}

	public static final ActionResolver getActionResolver() {
		return instance.actionResolver;
	}
}
